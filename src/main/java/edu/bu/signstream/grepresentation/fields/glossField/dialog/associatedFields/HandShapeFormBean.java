package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingScheme;
import edu.bu.signstream.grepresentation.fields.glossField.GlossFieldWrapper;
import edu.bu.signstream.grepresentation.fields.handShapeField.dialogs.HandShapeImage;
import edu.bu.signstream.grepresentation.fields.nonManualField.GlossEntityProperties;

import java.util.ArrayList;

/**
 * This class is basicly a container for what the
 * hand shape dialogs contain.
 */
public class HandShapeFormBean {

	/**
	 * The coding scheme used by the hand shape dialogs
	 *
	 * @uml.property  name="cs"
	 * @uml.associationEnd  
	 */
	private SS3CodingScheme cs = null;

	/**
	 * The GlossField wrapper that this dialog is attached to
	 *
	 * @uml.property  name="glsFieldWrapper"
	 * @uml.associationEnd  
	 */
	private GlossFieldWrapper glsFieldWrapper = null;

	/**
	 * If the right hand is the dominant hand
	 * 
	 * @uml.property  name="rightHandDominant"
	 */
	private boolean rightHandDominant = true;
	
	/**
	 * If this field is enabled in the dialog
	 * 
	 * @uml.property  name="rightHandEnabled"
	 */
	private boolean rightHandEnabled = true;
	
	/**
	 * If this field is enabled in the dialog
	 * 
	 * @uml.property  name="leftHansEnabled"
	 */
	private boolean leftHansEnabled = true;
		
	/**
	 * If this field is enabled in the dialog
	 * 
	 * @uml.property  name="fingerspelledEnabled"
	 */
	private boolean fingerspelledEnabled = true;

	/**
	 * If this field is selected in the dialog
	 * 
	 * @uml.property  name="fingerspelledSelected"
	 */
	private boolean fingerspelledSelected = false;
	
	/**
	 * If this field is enabled in the dialog
	 * 
	 * @uml.property  name="fingerspelledREnabled"
	 */
	private boolean fingerspelledREnabled = true;

	/**
	 * If this field is enabled in the dialog
	 * 
	 * @uml.property  name="fingerspelledLEnabled"
	 */
	private boolean fingerspelledLEnabled = true;

	/**
	 * If this is the left or right hand
	 * 
	 * @uml.property  name="fingerspelledR"
	 */
	private boolean fingerspelledR = false;
	
	/**
	 * If this field is selected in the dialog
	 * 
	 * @uml.property  name="fingerspelledL"
	 */
	private boolean fingerspelledL = false;
	
	/**
	 * If this field is enabled in the dialog
	 * 
	 * @uml.property  name="oneHandedEnabled"
	 */
	private boolean oneHandedEnabled = true;
	
	/**
	 * If this field is selected in the dialog
	 * 
	 * @uml.property  name="oneHandedSelected"
	 */
	private boolean oneHandedSelected = false;

	/**
	 * If this field is enabled in the dialog
	 * 
	 * @uml.property  name="oneHandedREnabled"
	 */
	private boolean oneHandedREnabled = true;

	/**
	 * If this field is enabled in the dialog
	 * 
	 * @uml.property  name="oneHandedLEnabled"
	 */
	private boolean oneHandedLEnabled = true;

	/**
	 * If this is the left or right hand
	 * 
	 * @uml.property  name="oneHandedR"
	 */
	private boolean oneHandedR = false;
	
	/**
	 * If this is the left or right hand
	 * 
	 * @uml.property  name="oneHandedL"
	 */
	private boolean oneHandedL = false;
	
	/**
	 * If this field is enabled in the dialog
	 * 
	 * @uml.property  name="twoHandedEnabled"
	 */
	private boolean twoHandedEnabled = true;

	/**
	 * If this field is selected in the dialog
	 * 
	 * @uml.property  name="twoHandedSelected"
	 */
	private boolean twoHandedSelected = false;

	/**
	 * If this field is selected in the dialog
	 * 
	 * @uml.property  name="twoHandedR"
	 */
	private boolean twoHandedR = false;
	
	/**
	 * If this field is selected in the dialog
	 * 
	 * @uml.property  name="twoHandedL"
	 */
	private boolean twoHandedL = false;
	
	/**
	 * If this field is enabled in the dialog
	 * 
	 * @uml.property  name="difHndshapesEnabled"
	 */
	private boolean difHndshapesEnabled = true;
	
	/**
	 * If this field is selected in the dialog
	 * 
	 * @uml.property  name="difHndshapesSelected"
	 */
	private boolean difHndshapesSelected = false;

	/**
	 * If this field is selected in the dialog
	 * 
	 * @uml.property  name="sameHndshapesSelected"
	 */
	private boolean sameHndshapesSelected = false;

	/**
	 * If this field is enabled in the dialog
	 * 
	 * @uml.property  name="sameHndshapesEnabled"
	 */
	private boolean sameHndshapesEnabled = true;

	/**
	 * If this is selected in the dialog
	 * 
	 * @uml.property  name="markedForm"
	 */
	private boolean markedForm = false;

	/**
	 * The type that we are creating
	 * 
	 * @uml.property  name="type"
	 */
	private char type;

	/**
	 * List of selected right hand hand shape images
	 */
	private ArrayList<HandShapeImage> slctRightHandShapeImages = new ArrayList<HandShapeImage>();

	/**
	 * List of selected left hand hand shape images
	 */
	private ArrayList<HandShapeImage> slctLeftHandShapeImages = new ArrayList<HandShapeImage>();

	/**
	 * The current GlossEntitys properties
	 *
	 * @uml.property  name="properties"
	 * @uml.associationEnd  
	 */
	private GlossEntityProperties properties;

	/**
	 * The properties are stored as given, and null is accepted. The getter returns null until this
	 * is called.
	 */
	public void setGlossEntityProperties(GlossEntityProperties properties){
		this.properties = properties;
	}

	public GlossEntityProperties getGlossEntityProperties(){
		return this.properties;
	}


	/**
	 * @return  the cs
	 * @uml.property  name="cs"
	 */
	public SS3CodingScheme getSS3CodingScheme(){
		// This is null until setSS3CodingScheme is called.
		return this.cs;
	}

	/**
	 * @param cs  the cs to set
	 * @uml.property  name="cs"
	 */
	public void setSS3CodingScheme(SS3CodingScheme cs){
		this.cs = cs;
	}

	public boolean isRightHandSelected(){
		// Only the fingerspelled and one-handed choices count toward a right hand selection. The
		// two-handed flags are never read here. When both flags of a pair are set, the branch
		// returns fingerspelledR (or oneHandedR), which is then always true. Fingerspelled is
		// checked first, but either pair is enough on its own.
		if( this.fingerspelledSelected && this.fingerspelledR)
			return this.fingerspelledR;
		if( this.oneHandedSelected && this.oneHandedR)
			return this.oneHandedR;

		// This is also the result with the defaults, since every selected flag and every R flag
		// starts out false.
		return false;
	}
	
	/**
	 * Set the selected right hand hand shape images
	 * 
	 */
	public void setSelectedRightHandShapeImages(ArrayList<HandShapeImage> handShapes){
		// The bean keeps its own list: it is cleared and the elements are copied in, so later
		// changes to the argument do not reach the bean. Passing the list returned by
		// getSelectedRightHandShapeImages leaves it empty, because it is cleared before the copy.
		// A null argument makes addAll throw after the clear, which also leaves the list empty.
		slctRightHandShapeImages.clear();
		slctRightHandShapeImages.addAll(handShapes);
	}
	
	/**
	 * Clear the current selected right hand hand shape images
	 */
	public void clearSelectedRightHandShapeImages(){
		// The same list object is kept, so references taken earlier from the getter now see it
		// empty.
		slctRightHandShapeImages.clear();
	}
	
	/**
	 * Set the selected left hand hand shape images
	 */
	public void setSelectedLeftHandShapeImages(ArrayList<HandShapeImage> handShapes){
		// Same rules as the right hand: the elements are copied, passing this bean's own left list
		// empties it, and a null argument throws after the list has been cleared.
		slctLeftHandShapeImages.clear();
		slctLeftHandShapeImages.addAll(handShapes);
	}
	
	/**
	 * Clear the current selected left hand hand shape images
	 */
	public void clearSelectedLeftHandShapeImages(){
		// The same list object is kept, so references taken earlier from the getter now see it
		// empty.
		slctLeftHandShapeImages.clear();
	}
	
	/**
	 * Get the selected right hand hand shape images
	 * 
	 * @return GlosField's selected right hand hand shape images
	 */
	public ArrayList<HandShapeImage> getSelectedRightHandShapeImages(){
		// This returns the live list, not a copy, so a caller's edits change the bean's selection.
		// It is never null, because the field is created with the bean and never replaced.
		return slctRightHandShapeImages;
	}

	/**
	 * Get the selected left hand hand shape images
	 * 
	 * @return GlosField's selected left hand hand shape images
	 */
	public ArrayList<HandShapeImage> getSelectedLeftHandShapeImages(){
		// This returns the live list, not a copy, so a caller's edits change the bean's selection.
		// It is never null, because the field is created with the bean and never replaced.
		return slctLeftHandShapeImages;
	}

	/**
	 * @return  the difHndshapesEnabled
	 * @uml.property  name="difHndshapesEnabled"
	 */
	public boolean isDifHndshapesEnabled() {
		return difHndshapesEnabled;
	}
	
	/**
	 * @return  the difHndshapesSelected
	 * @uml.property  name="difHndshapesSelected"
	 */
	public boolean isDifHndshapesSelected() {
		return difHndshapesSelected;
	}

	/**
	 * @return  the fingerspelledEnabled
	 * @uml.property  name="fingerspelledEnabled"
	 */
	public boolean isFingerspelledEnabled() {
		return fingerspelledEnabled;
	}
	
	/**
	 * @return  the fingerspelledL
	 * @uml.property  name="fingerspelledL"
	 */
	public boolean isFingerspelledL() {
		return fingerspelledL;
	}
	
	/**
	 * @return  the fingerspelledR
	 * @uml.property  name="fingerspelledR"
	 */
	public boolean isFingerspelledR() {
		return fingerspelledR;
	}

	/**
	 * @return  the fingerspelledSelected
	 * @uml.property  name="fingerspelledSelected"
	 */
	public boolean isFingerspelledSelected() {
		// This defaults to false. While it stays false, fingerspelledR has no effect on
		// isRightHandSelected.
		return fingerspelledSelected;
	}

	/**
	 * @return  the oneHandedEnabled
	 * @uml.property  name="oneHandedEnabled"
	 */
	public boolean isOneHandedEnabled() {
		return oneHandedEnabled;
	}

	/**
	 * @return  the oneHandedL
	 * @uml.property  name="oneHandedL"
	 */
	public boolean isOneHandedL() {
		return oneHandedL;
	}

	/**
	 * @return  the oneHandedR
	 * @uml.property  name="oneHandedR"
	 */
	public boolean isOneHandedR() {
		return oneHandedR;
	}
	
	/**
	 * @return  the oneHandedSelected
	 * @uml.property  name="oneHandedSelected"
	 */
	public boolean isOneHandedSelected() {
		// This defaults to false. While it stays false, oneHandedR has no effect on
		// isRightHandSelected.
		return oneHandedSelected;
	}

	/**
	 * @return  the sameHndshapesEnabled
	 * @uml.property  name="sameHndshapesEnabled"
	 */
	public boolean isSameHndshapesEnabled() {
		return sameHndshapesEnabled;
	}
	
	/**
	 * @return  the sameHndshapesSelected
	 * @uml.property  name="sameHndshapesSelected"
	 */
	public boolean isSameHndshapesSelected() {
		return sameHndshapesSelected;
	}

	/**
	 * @return  the twoHandedEnabled
	 * @uml.property  name="twoHandedEnabled"
	 */
	public boolean isTwoHandedEnabled() {
		return twoHandedEnabled;
	}
	
	/**
	 * @return  the twoHandedL
	 * @uml.property  name="twoHandedL"
	 */
	public boolean isTwoHandedL() {
		return twoHandedL;
	}
	
	/**
	 * @return  the twoHandedR
	 * @uml.property  name="twoHandedR"
	 */
	public boolean isTwoHandedR() {
		return twoHandedR;
	}
	
	/**
	 * @return  the twoHandedSelected
	 * @uml.property  name="twoHandedSelected"
	 */
	public boolean isTwoHandedSelected() {
		return twoHandedSelected;
	}

	/**
	 * @param difHndshapesEnabled  the difHndshapesEnabled to set
	 * @uml.property  name="difHndshapesEnabled"
	 */
	public void setDifHndshapesEnabled(boolean difHndshapesEnabled) {
		this.difHndshapesEnabled = difHndshapesEnabled;
	}
	
	/**
	 * @param difHndshapesSelected  the difHndshapesSelected to set
	 * @uml.property  name="difHndshapesSelected"
	 */
	public void setDifHndshapesSelected(boolean difHndshapesSelected) {
		this.difHndshapesSelected = difHndshapesSelected;
	}

	/**
	 * @param fingerspelledEnabled  the fingerspelledEnabled to set
	 * @uml.property  name="fingerspelledEnabled"
	 */
	public void setFingerspelledEnabled(boolean fingerspelledEnabled) {
		this.fingerspelledEnabled = fingerspelledEnabled;
	}
	
	/**
	 * @param fingerspelledL  the fingerspelledL to set
	 * @uml.property  name="fingerspelledL"
	 */
	public void setFingerspelledL(boolean fingerspelledL) {
		this.fingerspelledL = fingerspelledL;
	}
	
	/**
	 * @param fingerspelledR  the fingerspelledR to set
	 * @uml.property  name="fingerspelledR"
	 */
	public void setFingerspelledR(boolean fingerspelledR) {
		// Setting R alone does not make isRightHandSelected true; fingerspelledSelected must be
		// set as well. Nothing here clears fingerspelledL, so R and L can both be true at once.
		this.fingerspelledR = fingerspelledR;
	}

	/**
	 * @param fingerspelledSelected  the fingerspelledSelected to set
	 * @uml.property  name="fingerspelledSelected"
	 */
	public void setFingerspelledSelected(boolean fingerspelledSelected) {
		this.fingerspelledSelected = fingerspelledSelected;
	}

	/**
	 * @param oneHandedEnabled  the oneHandedEnabled to set
	 * @uml.property  name="oneHandedEnabled"
	 */
	public void setOneHandedEnabled(boolean oneHandedEnabled) {
		this.oneHandedEnabled = oneHandedEnabled;
	}

	/**
	 * @param oneHandedL  the oneHandedL to set
	 * @uml.property  name="oneHandedL"
	 */
	public void setOneHandedL(boolean oneHandedL) {
		this.oneHandedL = oneHandedL;
	}

	/**
	 * @param oneHandedR  the oneHandedR to set
	 * @uml.property  name="oneHandedR"
	 */
	public void setOneHandedR(boolean oneHandedR) {
		// isRightHandSelected counts this only while oneHandedSelected is also true. The L flag
		// and the other selection kinds are not cleared here, so exclusivity is left to the
		// caller.
		this.oneHandedR = oneHandedR;
	}

	/**
	 * @param oneHandedSelected  the oneHandedSelected to set
	 * @uml.property  name="oneHandedSelected"
	 */
	public void setOneHandedSelected(boolean oneHandedSelected) {
		this.oneHandedSelected = oneHandedSelected;
	}

	/**
	 * @param sameHndshapesEnabled  the sameHndshapesEnabled to set
	 * @uml.property  name="sameHndshapesEnabled"
	 */
	public void setSameHndshapesEnabled(boolean sameHndshapesEnabled) {
		this.sameHndshapesEnabled = sameHndshapesEnabled;
	}
	
	/**
	 * @param sameHndshapesSelected  the sameHndshapesSelected to set
	 * @uml.property  name="sameHndshapesSelected"
	 */
	public void setSameHndshapesSelected(boolean sameHndshapesSelected) {
		this.sameHndshapesSelected = sameHndshapesSelected;
	}

	/**
	 * @param twoHandedEnabled  the twoHandedEnabled to set
	 * @uml.property  name="twoHandedEnabled"
	 */
	public void setTwoHandedEnabled(boolean twoHandedEnabled) {
		this.twoHandedEnabled = twoHandedEnabled;
	}
	
	/**
	 * @param twoHandedL  the twoHandedL to set
	 * @uml.property  name="twoHandedL"
	 */
	public void setTwoHandedL(boolean twoHandedL) {
		this.twoHandedL = twoHandedL;
	}
	
	/**
	 * @param twoHandedR  the twoHandedR to set
	 * @uml.property  name="twoHandedR"
	 */
	public void setTwoHandedR(boolean twoHandedR) {
		// isRightHandSelected never reads this flag, so setting it does not count as a right hand
		// selection.
		this.twoHandedR = twoHandedR;
	}
	
	/**
	 * @param twoHandedSelected  the twoHandedSelected to set
	 * @uml.property  name="twoHandedSelected"
	 */
	public void setTwoHandedSelected(boolean twoHandedSelected) {
		// The other selection flags are not cleared, so several kinds can be selected at the same
		// time.
		this.twoHandedSelected = twoHandedSelected;
	}
	
	/**
	 * @return  the rightHandDominant
	 * @uml.property  name="rightHandDominant"
	 */
	public boolean isRightHandDominant() {
		// This defaults to true, so the right hand is dominant unless set otherwise.
		return rightHandDominant;
	}

	/**
	 * @param rightHandDominant  the rightHandDominant to set
	 * @uml.property  name="rightHandDominant"
	 */
	public void setRightHandDominant(boolean rightHandDominant) {
		this.rightHandDominant = rightHandDominant;
	}


	/**
	 * @param type  the type to set
	 * @uml.property  name="type"
	 */
	public void setType(char type){
		this.type = type;
	}

	/**
	 * @return  the leftHansEnabled
	 * @uml.property  name="leftHansEnabled"
	 */
	public boolean isLeftHandEnabled() {
		// This reads leftHansEnabled, which is changed through setLeftHansEnabled; the getter and
		// setter names differ. It defaults to true.
		return leftHansEnabled;
	}

	/**
	 * @return  the rightHandEnabled
	 * @uml.property  name="rightHandEnabled"
	 */
	public boolean isRightHandEnabled() {
		// This defaults to true, like every enabled flag in this bean.
		return rightHandEnabled;
	}

	/**
	 * @param leftHansEnabled  the leftHansEnabled to set
	 * @uml.property  name="leftHansEnabled"
	 */
	public void setLeftHansEnabled(boolean leftHansEnabled) {
		this.leftHansEnabled = leftHansEnabled;
	}

	/**
	 * @param rightHandEnabled  the rightHandEnabled to set
	 * @uml.property  name="rightHandEnabled"
	 */
	public void setRightHandEnabled(boolean rightHandEnabled) {
		this.rightHandEnabled = rightHandEnabled;
	}

	/**
	 * @return  the fingerspelledLEnabled
	 * @uml.property  name="fingerspelledLEnabled"
	 */
	public boolean isFingerspelledLEnabled() {
		return fingerspelledLEnabled;
	}


	/**
	 * @return  the fingerspelledREnabled
	 * @uml.property  name="fingerspelledREnabled"
	 */
	public boolean isFingerspelledREnabled() {
		return fingerspelledREnabled;
	}


	/**
	 * @return  the oneHandedLEnabled
	 * @uml.property  name="oneHandedLEnabled"
	 */
	public boolean isOneHandedLEnabled() {
		return oneHandedLEnabled;
	}


	/**
	 * @return  the oneHandedREnabled
	 * @uml.property  name="oneHandedREnabled"
	 */
	public boolean isOneHandedREnabled() {
		return oneHandedREnabled;
	}


	/**
	 * @param fingerspelledLEnabled  the fingerspelledLEnabled to set
	 * @uml.property  name="fingerspelledLEnabled"
	 */
	public void setFingerspelledLEnabled(boolean fingerspelledLEnabled) {
		this.fingerspelledLEnabled = fingerspelledLEnabled;
	}


	/**
	 * @param fingerspelledREnabled  the fingerspelledREnabled to set
	 * @uml.property  name="fingerspelledREnabled"
	 */
	public void setFingerspelledREnabled(boolean fingerspelledREnabled) {
		this.fingerspelledREnabled = fingerspelledREnabled;
	}


	/**
	 * @param oneHandedLEnabled  the oneHandedLEnabled to set
	 * @uml.property  name="oneHandedLEnabled"
	 */
	public void setOneHandedLEnabled(boolean oneHandedLEnabled) {
		this.oneHandedLEnabled = oneHandedLEnabled;
	}


	/**
	 * @param oneHandedREnabled  the oneHandedREnabled to set
	 * @uml.property  name="oneHandedREnabled"
	 */
	public void setOneHandedREnabled(boolean oneHandedREnabled) {
		this.oneHandedREnabled = oneHandedREnabled;
	}

	/**
	 * @return  the markedForm
	 * @uml.property  name="markedForm"
	 */
	public boolean isMarkedForm() {
		// This defaults to false.
		return markedForm;
	}


	/**
	 * @param markedForm  the markedForm to set
	 * @uml.property  name="markedForm"
	 */
	public void setMarkedForm(boolean markedForm) {
		this.markedForm = markedForm;
	}

	/**
	 * @return  the type
	 * @uml.property  name="type"
	 */
	public char getType() {
		return type;
	}

	/**
	 * @return  the glsFieldWrapper
	 * @uml.property  name="glsFieldWrapper"
	 */
	public GlossFieldWrapper getGlsFieldWrapper() {
		// This is null until setGlsFieldWrapper is called.
		return glsFieldWrapper;
	}

	/**
	 * @param glsFieldWrapper  the glsFieldWrapper to set
	 * @uml.property  name="glsFieldWrapper"
	 */
	public void setGlsFieldWrapper(GlossFieldWrapper glsFieldWrapper) {
		this.glsFieldWrapper = glsFieldWrapper;
	}

}

/*
 * Builds the body of the gloss-editing dialog: it loads the gloss entity selected on the media
 * toolbar, lets the user set its sign type, number of hands, handshapes, location and sign-bank
 * entry, and writes those choices back into the annotation layers. The constructor calls update
 * first and initUI second, because update creates the handshape and location panels that initUI
 * places in tabs. update also records the starting values in loadedProperties, which isChanged
 * compares against. Enter and Bypass lead to updateChanges, which edits the gloss, its paired
 * gloss and their dependent hand, handshape, location and sign-type entities.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import edu.bu.signstream.common.util.ErrorMessages;
import edu.bu.signstream.common.util.Util;
import edu.bu.signstream.common.util.vo.TimeInfo;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingScheme;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3Field;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3FieldValue;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Entity;
import edu.bu.signstream.common.util.vo.ss3.db.SS3GlossWindowSegment;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Item;
import edu.bu.signstream.grepresentation.fields.Event;
import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.fields.FieldWrappersCollection;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEvent;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.GlossClassifications;
import edu.bu.signstream.grepresentation.fields.glossField.GlossField;
import edu.bu.signstream.grepresentation.fields.glossField.GlossFieldWrapper;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.LeftRightHandshapesType;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.StartEndHandshapesType;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.LocationInfo;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.LocationType;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeEntity;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeEvent;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeFieldWrapper;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeSubEntity;
import edu.bu.signstream.grepresentation.fields.handShapeField.dialogs.HandShapeImage;
import edu.bu.signstream.grepresentation.fields.locationField.LocationEntity;
import edu.bu.signstream.grepresentation.fields.locationField.LocationEvent;
import edu.bu.signstream.grepresentation.fields.locationField.LocationEventsCollection;
import edu.bu.signstream.grepresentation.fields.locationField.LocationFieldWrapper;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEvent;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEventsCollection;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.nonManualField.GlossEntityProperties;
import edu.bu.signstream.grepresentation.fields.nonManualField.NonManualField;
import edu.bu.signstream.grepresentation.fields.nonManualField.mouseDelegateListeners.AccessSignBankActionListener;
import edu.bu.signstream.grepresentation.fields.rightLeftField.RightLeftHandFieldWrapper;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignType;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignTypeEntity;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignTypeEvent;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignTypeFieldWrapper;
import edu.bu.signstream.grepresentation.listener.WeakActionListener;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;
import edu.bu.signstream.grepresentation.view.GlossNRelatedView;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;
import edu.bu.signstream.grepresentation.view.mediaControl.MediaToolBar;
import edu.bu.signstream.grepresentation.view.mediaControl.MediaToolbarCommons;
import edu.bu.signstream.grepresentation.view.signbank.SignBankCollection;
import edu.bu.signstream.grepresentation.view.signbank.SignBankMainGloss;
import edu.bu.signstream.grepresentation.view.signbank.SignBankOccurrence;
import edu.bu.signstream.grepresentation.view.signbank.SignBankVariant;
import edu.bu.signstream.ui.ButtonPanel;
import edu.bu.signstream.ui.panels.signbank.SignBankDialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Acts as its own ItemListener and ActionListener. Item events rebuild the whole layout. Button
 * commands carry integer codes as strings, which actionPerformed parses back.
 */
public class AssociatedFieldsPanel extends JPanel implements ItemListener, ActionListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Dialog that holds this panel. It is repacked after each reload or rebuild, and hidden when
	 * Enter, Bypass or Cancel completes.
	 */
	private final JDialog parent;

	/**
	 * Replaced by a new search dialog each time the Search Sign Bank command runs.
	 */
	private SignBankDialog signBankDialog = null;

	/**
	 * Null until initUI builds the center panel, so showTab and update test it before selecting a
	 * tab.
	 */
	private JTabbedPane tabbedPane;

	/**
	 * Wrapper of the gloss field the dialog was opened on. Its field ID decides which partner
	 * field and which location and sign-type layers updateChanges edits.
	 */
	private GlossFieldWrapper wrapper = null;
	/**
	 * Created by the first update that finds a selected entity and reused afterwards. Nearly every
	 * method reads the sign-type, handedness and handshape selections from it.
	 */
	private HandShapePanel hshPanel = null;
	/**
	 * Created lazily in update like hshPanel. It holds a copy of the location info, which is
	 * written back only in updateChanges.
	 */
	private LocationPanel locationPanel;

	private final JLabel primaryEntryLb = new JLabel("Primary Entry");
	private final JTextField primaryEntryField = new JTextField();

	private final JLabel variantLb = new JLabel("Entry/Variant");
	private final JTextField variantField = new JTextField();

	private final JButton searchSignBank = new JButton("Search Sign Bank");
	private final JButton addNewSign = new JButton("Add To Sign Bank");

	private final JLabel domHandLbl = new JLabel("Dominant Hand");
	private final JRadioButton domHandR = new JRadioButton("Right");
	private final JRadioButton domHandL = new JRadioButton("Left");

	private final JButton enter = new JButton("Enter");
	private final JButton cancel = new JButton("Cancel");
	private final JButton bypass = new JButton("Bypass Sign Bank Check");

	/**
	 * Sign type chosen in update from the stored properties or from the gloss text.
	 * addOrUpdateSignTypes writes it onto the sign-type layer, and setCurrentSignType can replace
	 * it between loads.
	 */
	private SignType currentSignType;

	/**
	 * Command codes that the buttons carry as strings such as "-1". actionPerformed turns them
	 * back with Integer.parseInt, so each value needs a matching case there.
	 */
	private final int ENTER_BYPASS = -1;
	private final int ENTER = 0;
	private final int CANCEL = 1;
	private final int SIGN_BANK = 8;
	private final int ADD_NEW = 9;

	/**
	 * Tab indexes for showTab. They match the order in which createCenterPanel adds the handshape
	 * and location tabs.
	 */
	public final static int TAB_HANDSHAPES = 0;
	public final static int TAB_LOCATION = 1;

	private GlossNRelatedView view = null;
	/**
	 * Built once from the constructor's wrapper and segment. Every update reuses it to preload a
	 * fresh handshape form bean.
	 */
	private HandShapePreprocessor processor = null;

	/**
	 * Replaced on every update. It holds the right and left handshape images read from the entity
	 * and its paired entity, plus the entity's gloss properties.
	 */
	private HandShapeFormBean hshFormBean = null;
	
	/**
	 * Values shown when update loaded the entity. It is reset at the start of each update, and
	 * isChanged compares the live widgets with it.
	 */
	private final LoadedProperties loadedProperties = new LoadedProperties();
	
	private AccessSignBankActionListener accessSignBankListener = null;
	
	/**
	 * Gloss entity being edited, set by update from the toolbar selection. updateChanges falls
	 * back to the gloss field's selected entity while it is still null.
	 */
	private GlossChainedEventsEntity currentGlossEntity;
	
	/**
	 * "R" or "L", read from the segment's gloss window tier in update and null before that. It
	 * decides which pane counts as dominant when saving, checking and filling from the sign bank.
	 */
	private String dominantHand;

	/*
	 * Constructor
	 */
	public AssociatedFieldsPanel(GlossFieldWrapper wrapper, GlossNRelatedView view, JDialog parent) {
	    
		// The fields are stored first because the preprocessor and update read the wrapper and the
		// view's segment.
		this.wrapper = wrapper;
		this.view = view;
		this.parent = parent;
	
		// The preprocessor must exist before update, which asks it to fill each new form bean.
		processor = new HandShapePreprocessor(wrapper, view.getSegment());
		
		// Each command is an integer code stored as a string, so actionPerformed can switch on
		// Integer.parseInt of it.
		enter.setActionCommand("" + ENTER);
		cancel.setActionCommand("" + CANCEL);
		bypass.setActionCommand("" + ENTER_BYPASS);

		// The listener is installed before update fills the variant text, so that filling already
		// toggles Enter. update then sets Enter again from the sign-bank lookup.
		addGlossFieldDocumentListener();
		
		// Enter, Cancel and Bypass go through weak listener wrappers, while the two sign-bank
		// buttons below register this panel directly. All five reach actionPerformed.
		enter.addActionListener(new WeakActionListener(this, enter));
		cancel.addActionListener(new WeakActionListener(this, cancel));
		bypass.addActionListener(new WeakActionListener(this, bypass));

		searchSignBank.addActionListener(this);
		searchSignBank.setActionCommand("" + SIGN_BANK);

		addNewSign.addActionListener(this);
		addNewSign.setActionCommand("" + ADD_NEW);

		// The group makes the two radio buttons exclusive. They stay disabled because update takes
		// the dominant hand from the tier and only displays it here.
		ButtonGroup domHandGrp = new ButtonGroup();
		domHandGrp.add(domHandR);
		domHandGrp.add(domHandL);
		
		domHandR.setEnabled(false);
		domHandL.setEnabled(false);

		// update must run before initUI: it creates hshPanel and locationPanel, which initUI adds
		// as tabs.
		update(wrapper, view);

		initUI();
	}

	/*
	 * add controlling Document Listener to the Gloss text field
	 */
	private void addGlossFieldDocumentListener() {
        
		// Keeps Enter disabled whenever the variant text is blank or only spaces, re-checked on
		// every insertion or removal.
		variantField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				changed();
			}
			
			public void removeUpdate(DocumentEvent e) {
				changed();
			}
			
			public void changedUpdate(DocumentEvent e) {
				//Plain text components do not fire these events
			}

			public void changed() {
		         
				if (variantField.getText().trim().isEmpty()) {
					enter.setEnabled(false);
				} else {
					enter.setEnabled(true);
				}
			}
		});        
        
		
	}
	
	/**
	 * Selects a tab by index, such as TAB_HANDSHAPES. Before initUI has built the tabbed pane, the
	 * call does nothing.
	 */
	public void showTab(int tabNum) {
		if (tabbedPane != null) {
			tabbedPane.setSelectedIndex(tabNum);
		}
	}

	
	/**
	 * Collects handshape images from the entity's dependent handshape entity and from its paired
	 * gloss entity's one, and stores them in the bean as right and left lists. A handshape entity
	 * whose field ID equals 1000, ignoring case, feeds the right list; any other ID feeds the
	 * left. With both entities present, one list can therefore receive both sets. Each event ID is
	 * looked up in the default coding scheme to make the image. A missing entity adds nothing, and
	 * hshFormBean must already exist.
	 */
	private void populateHandshapeFormBean(GlossChainedEventsEntity entity) {

	    
		HandShapeEntity hshEntity1 = entity.getDependentHandShapeEntity();
		SS3CodingScheme cs = SS3Singleton.getSS3CodingSchemeCollection().getDefaultCodingScheme();
		
		ArrayList<HandShapeImage> selectedHandImagesRight = new ArrayList<HandShapeImage>();
		ArrayList<HandShapeImage> selectedHandImagesLeft = new ArrayList<HandShapeImage>();
		
		if (hshEntity1 != null) {
			
			String fID = hshEntity1.getField().getFieldID();
			
			boolean isDomRight = fID.equalsIgnoreCase("1000");
			
			SS3Field field = cs.getField(fID);
			ArrayList<HandShapeEvent> hShapes = hshEntity1.getHandShapeEvents();

			// Images are appended in event order, so the first and last become the start and end
			// handshapes that isIdenticalStartEndHandshapes compares.
			for (HandShapeEvent event : hShapes) {
				SS3FieldValue value = field.getFieldValue(event.getID());

				HandShapeImage image = new HandShapeImage(value, cs);

				if (isDomRight) {
					selectedHandImagesRight.add(image);
				} else {
					selectedHandImagesLeft.add(image);
				}
			}
		}
		
		// The paired entity may be absent, for example for a one-handed gloss. In that case only
		// the block above contributes.
		GlossChainedEventsEntity ndEntity = entity.getDependentGlossEntity();

		if (ndEntity != null && ndEntity.getDependentHandShapeEntity() != null) {

			HandShapeEntity hshEntity2 = ndEntity.getDependentHandShapeEntity();
			
			String ndfID = hshEntity2.getField().getFieldID();
			
			boolean isNdDomRight = ndfID.equalsIgnoreCase("1000");
			
			SS3Field ndfield = cs.getField(ndfID);
			ArrayList<HandShapeEvent> ndHShapes = hshEntity2.getHandShapeEvents();

			for (HandShapeEvent event : ndHShapes) {
				SS3FieldValue value = ndfield.getFieldValue(event.getID());

				HandShapeImage image = new HandShapeImage(value, cs);

				if (isNdDomRight) {
					selectedHandImagesRight.add(image);
				} else {
					selectedHandImagesLeft.add(image);
				}
			}
		}

		// Both setters always run, so a gloss without handshapes leaves empty lists in place of
		// any lists already in the bean.
		hshFormBean.setSelectedRightHandShapeImages(selectedHandImagesRight);
		hshFormBean.setSelectedLeftHandShapeImages(selectedHandImagesLeft);
	}

	/*
	 * update variant field text given a GLossFieldWrapper instance
	 */
	protected void update(GlossFieldWrapper wrapper, GlossNRelatedView glsView) {

		// Reloads the whole panel from the entity selected on the media toolbar. It rebuilds the
		// handshape bean, fills the text fields and dominant-hand buttons, and derives the
		// one-handed hand, one-frame and two-handed flags. It then picks a sign type, pushes
		// everything into hshPanel, records the starting values in loadedProperties, resets the
		// location panel and repacks the dialog. With no selected entity it returns right after
		// resetting the snapshot and leaves the widgets as they were.
		this.wrapper = wrapper;
		this.view = glsView;

		this.loadedProperties.reset();

		// The selection is cast to a gloss entity, so the toolbar must have a gloss entity
		// selected when this runs.
		EventsEntity ent = SS3Singleton.getMediaToolBar(null).getSelectedEventsEntity();

		if (ent == null) {
			return;
		}
		
		currentGlossEntity = (GlossChainedEventsEntity) ent;

		// A fresh bean each time keeps images from a previously edited gloss out of this one.
		hshFormBean = new HandShapeFormBean();
		// preprocess
		processor.populateFormBean(hshFormBean);
		hshFormBean.setGlsFieldWrapper(wrapper);
		
		populateHandshapeFormBean(currentGlossEntity);
		

		GlossChainedEvent event = currentGlossEntity.getGlossChainedEvent();

		// populate variant field
		variantField.setText(event.getText().trim());
		// The primary entry is cleared. Only a sign-bank occurrence or
		// populateMainGlossAndVariantLabels fills it again.
		primaryEntryField.setText(null);

		// The dominant hand belongs to the segment's gloss window tier, not to the entity. For
		// example, a right-dominant tier gives dominantHand "R" and selects the Right button.
		SS3GlossWindowSegment currentSegTier = glsView.getSegment().getParentField().getSS3GlossWindowSegment();
		boolean rightDominant = currentSegTier.isDominantHandRight();
		
		dominantHand = rightDominant ? "R" : "L";
		
		if (rightDominant) {
			domHandR.setSelected(true);
		} else {
			domHandL.setSelected(true);
		}

		String fieldID = currentGlossEntity.getField().getFieldID();
		
		GlossEntityProperties properties = currentGlossEntity.getGlossEntityProperties();
		
		// Copies give the classification below fixed lists to work on.
		ArrayList<HandShapeImage> rhList = new ArrayList<HandShapeImage>(hshFormBean.getSelectedRightHandShapeImages());
		ArrayList<HandShapeImage> lhList = new ArrayList<HandShapeImage>(hshFormBean.getSelectedLeftHandShapeImages());

		
		// Exactly one non-empty hand list marks the gloss one-handed before any other check. Two
		// empty or two filled lists leave the stored flag alone here.
		if ((rhList.size() > 0 && lhList.size() == 0) || (rhList.size() == 0 && lhList.size() > 0)) {
		    properties.setTwoHanded(false);
		}
		if(rightDominant){
		    properties.setDominamtHand("R");
		}else{
		    properties.setDominamtHand("L");
		}

		if (hshPanel == null) {
			hshPanel = new HandShapePanel(AssociatedFieldsPanel.this);
		}

		// On the field with ID 10000 the one-handed sign hand is the dominant hand; on any other
		// gloss field it is the opposite hand. For example, right dominant on field 10001 gives
		// "L".
		if (fieldID.equalsIgnoreCase("10000")) {

		    if(rightDominant){
		        properties.setOnehandedSignHand("R");
	        }else{
	            properties.setOnehandedSignHand("L");
            }

		} else {

		    if(rightDominant){
		        properties.setOnehandedSignHand("L");
	        }else{
	            properties.setOnehandedSignHand("R");
            }
		}

		// A gloss whose start and end movie times are equal, for example 1200 and 1200, is flagged
		// as one-frame.
		int entityStartTime = currentGlossEntity.getStartTimeInfo().getMovieTime();
		int entityEndTime = currentGlossEntity.getEndTimeInfo().getMovieTime();

		if (entityStartTime == entityEndTime) {
		    properties.setOneFrameGloss(true);
		} else {
			properties.setOneFrameGloss(false);
		}

		FieldWrappersCollection collection = view.getSegment().getFieldWrappersCollection();
		
		/**
		 * try to detect gloss subtypes like Loan or Fingerspelled Signs
		 * or possible two handed by using the gloss regex pattern
		 */
		
		// is the current gloss subtype already known?
		if (properties.getClassifier() == null) {
			// no
			// try to detect the gloss subtype using the gloss text content

			boolean rhEmpty = rhList.isEmpty();
			boolean lhEmpty = lhList.isEmpty();

			// try to detect 2h sign
			// if there is a left handshape event but no right one, or vice-versa 
			if (rhEmpty && !lhEmpty) {

			    // Left images only: the gloss is one-handed, and its start/end class compares the
			    // first and last left images. The right-only branch below mirrors this.
			    properties.setTwoHanded(false);
				boolean lIdentical = isIdenticalStartEndHandshapes(lhList);

				if (lIdentical) {

				    properties.setStartEndHandshape(GlossEntityProperties.SAME_START_END_HANDSHAPE);
				} else {

				    properties.setStartEndHandshape(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE);
				}

			} else if (!rhEmpty && lhEmpty) {

			    properties.setTwoHanded(false);
				boolean rIdentical = isIdenticalStartEndHandshapes(rhList);

				if (rIdentical) {

				    properties.setStartEndHandshape(GlossEntityProperties.SAME_START_END_HANDSHAPE);
				} else {

				    properties.setStartEndHandshape(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE);
				}

			} else if (!rhEmpty && !lhEmpty) {
			    // Both hands have images, so the gloss is two-handed. The left/right class records
			    // whether the two lists match image by image.
			    properties.setTwoHanded(true);
			    
				boolean isIdenticalLeftRight = isIdenticalHandshapes(rhList, lhList);

				if (isIdenticalLeftRight) {

				    properties.setTwoHandedHandshapesClassification(GlossEntityProperties.SAME_HANDSHAPES_LR);

					boolean rIdentical = isIdenticalStartEndHandshapes(rhList);

					if (rIdentical) {
					    properties.setStartEndHandshape(GlossEntityProperties.SAME_START_END_HANDSHAPE);
					} else {
					    properties.setStartEndHandshape(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE);
					}

				} else {
				    // When the hands differ, each hand gets its own start/end class instead of the
				    // shared one.
				    properties.setTwoHandedHandshapesClassification(GlossEntityProperties.DIFFERENT_HANDSHAPES_LR);

					if (isIdenticalStartEndHandshapes(lhList)) {
					    properties.setStartEndHandshapeLeftHand(GlossEntityProperties.SAME_START_END_HANDSHAPE);
					} else {
					    properties.setStartEndHandshapeLeftHand(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE);
					}

					if (isIdenticalStartEndHandshapes(rhList)) {
					    properties.setStartEndHandshapeRightHand(GlossEntityProperties.SAME_START_END_HANDSHAPE);
					} else {
					    properties.setStartEndHandshapeRightHand(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE);
					}
				}

				// Here the two-handed option is enabled without checking the partner field, since
				// both hands already have handshapes. The stored-subtype branch below tests for
				// room instead.
				properties.setTwoHandedEnabled(true);

				/*
				 * try to detect two hand alternating signs
				 * using the gloss regex pattern
				 */

				String gls = currentGlossEntity.getText();
				
				// Only when both hands have images, the gloss text is searched anywhere for a
				// handedness marker such as "1h" or "2h". The narrower patterns below run only if
				// this broad one finds a match.
				String handednessPattern = "(!)?(neu:|([a-z_1-3][p:]))?((.)([12][h])(.))(alt.)?(.*)?";
				Pattern handednessR = Pattern.compile(handednessPattern);
				Matcher handednessMatcher = handednessR.matcher(gls);

				boolean handednessMatched = false;

				if (handednessMatcher.find()) {
					
					// A "1h" marker, after the optional "!" and prefix, overrides the two-handed
					// result taken from the images.
					String oneHandedPattern = "(!)?(neu:)?((1h)){1}(.*)?";
					Pattern oneHandedR = Pattern.compile(oneHandedPattern);
					Matcher oneHandedMatcher = oneHandedR.matcher(gls);
					
					if (oneHandedMatcher.find()) {
						
						handednessMatched = true;
					    properties.setTwoHanded(false);
					}
					
					// Any other handedness match counts as two-handed. A "2h", one character and
					// "alt" also switch the left/right class to alternating.
					if (!handednessMatched) {
						
						handednessMatched = true;
					    properties.setTwoHanded(true);
					    
						String twoHandedAltPattern = "(!)?(neu:)?((2h).alt)(.*)?";
						Pattern twoHandedAltR = Pattern.compile(twoHandedAltPattern);
						Matcher twoHandedAltMatcher = twoHandedAltR.matcher(gls);
						
						if (twoHandedAltMatcher.find()) {
						    properties.setTwoHandedHandshapesClassification(GlossEntityProperties.ALTERNATING_SAME_HANDSHAPES_LR);
						}
					}
				}
			}

			// determine the subtype of the sign
			// NAMESIGN

			String gls = currentGlossEntity.getText();
			
			// The subtype patterns run in order. "ns-" only sets the name-sign flag and does not
			// stop the chain. Then "fs-" gives fingerspelled, "#" gives loan, a classifier tag
			// gives classifier, quoted text gives gesture, and anything else is lexical. Because
			// find() is used, "ns-fs-JOHN" is both a name sign and fingerspelled.
			String nameSignPattern = "(!)?(neu:|([a-z_1-3][p:]))?([(1h)][(2h)][(2h)alt.])?(ns-){1}(.*)?";
			Pattern nameSignR = Pattern.compile(nameSignPattern);
			Matcher nameSignMatcher = nameSignR.matcher(gls);
			
			if (nameSignMatcher.find()) {
				hshPanel.setNameSign(true);
			}

			// FINGERSPELLED

			String fingerspelledPattern = "(!)?(neu:|([a-z_1-3][p:]))?([(1h)][(2h)][(2h)alt.])?(fs-){1}(.*)?";
			
			Pattern fingerspelledR = Pattern.compile(fingerspelledPattern);
			Matcher fingerspelledMatcher = fingerspelledR.matcher(gls);
			
			if (fingerspelledMatcher.find()) {

				hshPanel.setFingerspelled(true);
				currentSignType = SignType.FINGERSPELLED;
			
			} else { // loan

				String loanSignPattern = "(!)?(neu:|([a-z_1-3][p:]))?([(1h)][(2h)][(2h)alt.])?(#){1}(.*)?";
				Pattern loanSignR = Pattern.compile(loanSignPattern);
				Matcher loanSignMatcher = loanSignR.matcher(gls);
				
				if (loanSignMatcher.find()) {

					hshPanel.setLoan(true);
					currentSignType = SignType.LOAN;

				} else { // classifier

					// The classifier tag (CL, DCL, LCL, SCL, BCL, BPCL, PCL or ICL) must end the
					// text or be followed by "-", "_" or ":". For example, "DCL:car" matches.
					String classifierPattern = "(!)?(neu:|([a-z_1-3][p:]))?([(1h)][(2h)][(2h)alt.])?(ns-)?((CL)|(DCL)|(LCL)|(SCL)|(BCL)|(BPCL)|(PCL)|(ICL)){1}([-_:].*)?$";
					Pattern classifierR = Pattern.compile(classifierPattern);
					Matcher classifierMatcher = classifierR.matcher(gls);

					if (classifierMatcher.find()) {

						hshPanel.setClassifier(true);
						currentSignType = SignType.CLASSIFIER;

					} else { // gesture

						// A gesture needs a double-quoted run of at least one character, such as
						// "\"wave\"".
						String gesturePattern = "(!)?(neu:|([a-z_1-3][p:]))?([(1h)][(2h)][(2h)alt.])?(ns-)?((\"){1}(.){1,}(\"){1})(.*)?";
						Pattern gestureR = Pattern.compile(gesturePattern);
						Matcher gestureMatcher = gestureR.matcher(gls);
					    
						if (gestureMatcher.find()) {

							hshPanel.setGesture(true);
							currentSignType = SignType.GESTURE;

						} else { // normal - lexical

						    // Lexical is the fallback when no other subtype marker is found.
						    hshPanel.setLexical(true);
						    currentSignType = SignType.LEXICAL;
							
						} // non-classifier sign
						
					} // non-fingerspelled sign
					
				} // non-loan sign
				
			}
			
		} else { // subtype already known

		    // Stored properties override the gloss text. Each subtype flag is copied to the panel,
		    // and the sign type follows the first true flag in this order: fingerspelled, loan,
		    // lexical, classifier, gesture, number. With none true, the previous sign type is
		    // kept.
		    hshPanel.setFingerspelled(properties.isFingerspelled());
			hshPanel.setLoan(properties.isLoan());
			hshPanel.setNumber(properties.isNumber());
			hshPanel.setLexical(properties.isLexical());
			hshPanel.setClassifier(properties.isClassifier());
			hshPanel.setGesture(properties.isGesture());
			hshPanel.setNameSign(properties.isNameSign());

			if (properties.isFingerspelled()) {
				currentSignType = SignType.FINGERSPELLED;
			} else if (properties.isLoan()) {
				currentSignType = SignType.LOAN;
			} else if (properties.isLexical()) {
				currentSignType = SignType.LEXICAL;
			} else if (properties.isClassifier()) {
				currentSignType = SignType.CLASSIFIER;
			} else if (properties.isGesture()) {
				currentSignType = SignType.GESTURE;
			} else if (properties.isNumber()) {
			    currentSignType = SignType.NUMBER;
            }

			GlossFieldWrapper ndWrp;
			
			// The partner gloss field is 10001 for a gloss on 10000, and 10000 for any other.
			if (fieldID.equalsIgnoreCase("10000")) {
			    ndWrp = (GlossFieldWrapper) collection.getFieldWrapperWithFieldID("10001");
			} else {
				ndWrp = (GlossFieldWrapper) collection.getFieldWrapperWithFieldID("10000");
			}
			
			// The paired gloss field must be present in the collection, or the calls below fail.
			NonManualField ndField = ndWrp.getGlossField();
			
			// Two-handed is offered if the partner field has no events over this gloss's
			// movie-time span, or if the partner entity already linked by ID exists there. A span
			// overlapping some other chain, with no linked partner, disables it.
			boolean isPossibleToAddEvent = ndField.isEmptyInterval(currentGlossEntity.getStartTimeInfo().getMovieTime(), currentGlossEntity.getEndTimeInfo().getMovieTime());
			
			if(!isPossibleToAddEvent){
				String correspondingID = currentGlossEntity.getCorrespondingGlossEntityID();
				EventsEntity correspondingEntity= ndField.getEntity(correspondingID);
				if (correspondingEntity != null){
					isPossibleToAddEvent = true;
				}
			}

			properties.setTwoHandedEnabled(isPossibleToAddEvent);
		}
		
		hshFormBean.setGlossEntityProperties(properties);

		if (hshPanel != null) {
			hshPanel.update();
		}

		// This runs after hshPanel.update, so the sign-bank controls follow the sign type just
		// set.
		checkSignTypeAndUpdateSignBankFunctionality();

		/**
		 * load properties
		 */
		
		loadedProperties.setGloss(variantField.getText().trim());
		
        // The snapshot is read back from the panel after its update, so isChanged compares panel
        // values with panel values.
        loadedProperties.setFingerspelled(hshPanel.isFingerspelled());
		loadedProperties.setLoan(hshPanel.isLoan());
		loadedProperties.setNumber(hshPanel.isNumber());
		loadedProperties.setLexical(hshPanel.isLexical());
		loadedProperties.setClassifier(hshPanel.isClassifier());
		loadedProperties.setGesture(hshPanel.isGesture());
 		loadedProperties.setNameSign(hshPanel.isNameSign());
 		
 		loadedProperties.setTwoHanded(properties.isTwoHanded());
 		loadedProperties.setMarkedNumberOfHands(properties.isMarkedNumberOfHands());
 		loadedProperties.setPassiveBaseArm(properties.isPassiveBaseArm());
 		loadedProperties.setOneFrameGloss(properties.isOneFrameGloss());
 		
 		if (hshPanel != null) {
 		    
 			// The left/right and start/end classes are enum constants, which isChanged compares by
 			// identity.
 			loadedProperties.setSameDifStartEndHandshapes(hshPanel.getSelectedSameDifStartEndHandshapes());
 			loadedProperties.setSameDIfferentLeftRightHandshapes(hshPanel.getSelectedSameDifLeftRightHandshapes());
 			
			loadedProperties.setSameDifStartEndHandshapesL(hshPanel.getSelectedSameDifStartEndHandshapesL());
			loadedProperties.setSameDifStartEndHandshapesR(hshPanel.getSelectedSameDifStartEndHandshapesR());
		}
 		
 		// These are the bean's own lists. isChanged checks them against the handshape panes by
 		// emptiness, size and IDs.
 		loadedProperties.setRightHandSelectedHandshapes(hshFormBean.getSelectedRightHandShapeImages());
 		loadedProperties.setLeftHandSelectedHandshapes(hshFormBean.getSelectedLeftHandShapeImages());
 		
 		
	    
		// Each update resets the location panel's dialogs and gives it a cloned location info, so
		// edits reach the entity only when updateChanges copies them back.
		if (locationPanel == null) {
			locationPanel = new LocationPanel(this);
		}
		
		locationPanel.resetDialogs();
		locationPanel.setCurrentLocationInfo(properties.getLocationInfo().cloneInfo());

		SignBankCollection coll = SS3Singleton.getSignStreamApplication().getSignBankCollection();
		// Enter starts enabled only when the sign bank contains the trimmed gloss text. This
		// overrides the state the document listener set while the text was being filled in.
		enter.setEnabled(coll.contains(loadedProperties.getGloss()) != null);
		
		// Each reload returns to the handshape tab once the tabs exist.
		if (tabbedPane != null) {
			showTab(TAB_HANDSHAPES);
		}

		// revalidate and pack let the dialog resize to the reloaded content.
		revalidate();
		parent.pack();
	}

	public HandShapeFormBean getHandShapeFormBean() {
		return hshFormBean;
	}


	/**
	 * Compares two lists position by position using coding-scheme value IDs, ignoring case. Lists
	 * of unequal length never match, and two empty lists do. For example, [A, B] matches [A, B]
	 * but not [B, A].
	 */
	private boolean isIdenticalHandshapes(ArrayList<HandShapeImage> rhList, ArrayList<HandShapeImage> lhList) {

		if (rhList.size() == lhList.size()) {

			for (int i = 0; i < rhList.size(); i++) {
				HandShapeImage rImg = rhList.get(i);
				HandShapeImage lImg = lhList.get(i);

				String rId = rImg.getSS3FieldValue().getId();
				String lId = lImg.getSS3FieldValue().getId();

				if (!rId.equalsIgnoreCase(lId)) {
					return false;
				}
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Only the first and last images are compared, so [A, B, A] counts as the same start and end.
	 * An empty list and a one-image list both count as the same.
	 */
	private boolean isIdenticalStartEndHandshapes(ArrayList<HandShapeImage> list) {

		if (list.isEmpty()) {
			return true;
		}

		HandShapeImage fImg = list.get(0);
		HandShapeImage lImg = list.get(list.size() - 1);

		String fId = fImg.getSS3FieldValue().getId();
		String lId = lImg.getSS3FieldValue().getId();

		if (fId.equalsIgnoreCase(lId)) {
			return true;
		}

		return false;
	}

	/*
	 * create gloss panel containing Primary Entry label and Text field, Variant
	 * label and field and corresponding buttons
	 */
	private JPanel createGlossPanel() {
		// Lays out three rows on one grid: primary entry spanning two columns; variant spanning
		// two columns followed by the search button; and the dominant-hand label, both radio
		// buttons and the add button. The constraints object is reused, so weight, fill and width
		// are reset before each component that needs different values.
		JPanel panel = new JPanel(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();

		c.gridx = 0;
		c.gridy = 0;

		panel.add(primaryEntryLb, c);
		c.gridx++;

		c.weightx = 1.0f;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = 2;

		panel.add(primaryEntryField, c);
		
		c.gridx = 0;
		c.gridy++;

		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;

		panel.add(variantLb, c);
		c.gridx++;

		c.weightx = 1.0f;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = 2;

		panel.add(variantField, c);

		c.gridx += 2;

		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;

		panel.add(searchSignBank, c);

		c.gridx = 0;
		c.gridy++;

		panel.add(domHandLbl, c);
		c.gridx++;
		// Insets set before each add space the radio buttons apart, and are zeroed before the add
		// button.
		c.insets = new Insets(0, 15, 0, 0);

		panel.add(domHandR, c);
		c.gridx++;
		c.insets = new Insets(0, 0, 0, 30);

		panel.add(domHandL, c);
		c.gridx++;
		c.insets = new Insets(0, 0, 0, 0);

		panel.add(addNewSign, c);

		panel.setBorder(new EmptyBorder(5, 5, 5, 5));

		return panel;
	}

	/*
	 * create buttons panel containing Cancel, Enter and Bypass buttons
	 */
	private JPanel createButtonsPanel() {
		// Puts Cancel, Enter and Bypass into one ButtonPanel spanning the row. The settings in
		// effect at the add are a SOUTH anchor, horizontal fill and a 15-pixel top inset.
		JPanel panel = new JPanel();

		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints gbc = new GridBagConstraints();
		panel.setLayout(gbl);

		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 10, 0);

		// next step, we add the cancel/add buttons
		// create buttonPanel
		ButtonPanel buttonPanel = new ButtonPanel();
		buttonPanel.add(cancel);
		buttonPanel.add(enter);
		buttonPanel.add(bypass);

		gbc.anchor = GridBagConstraints.SOUTH;
		gbc.insets = new Insets(15, 0, 0, 0);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		panel.add(buttonPanel, gbc);

		return panel;
	}

	/*
	 * create tabbed pane containing HandShapePanel, LocationPanel,
	 * OrientationPanel and MovementPanel
	 */
	private JPanel createCenterPanel() {

		// Builds four tabs in the order that TAB_HANDSHAPES and TAB_LOCATION assume. Orientation
		// and Movement get fresh beans and grey titles, and are disabled. hshPanel and
		// locationPanel are the instances update created.
		JPanel panel = new JPanel();
		// add center panel
		OrientationPanel oPanel = new OrientationPanel(new OrientationBean());
		MovementPanel mPanel = new MovementPanel(new MovementFormBean());

		tabbedPane = new JTabbedPane();

		tabbedPane.addTab("Sign Type & Handshapes", hshPanel);
		tabbedPane.addTab("Location", locationPanel);
		tabbedPane.addTab("<html><p style='color: gray;'>Orientation</p></html>", oPanel);
		tabbedPane.addTab("<html><p style='color: gray;'>Movement</p></html>", mPanel);
		tabbedPane.setEnabledAt(2, false);
		tabbedPane.setEnabledAt(3, false);

		// Enter and Bypass are enabled only while the handshape tab is selected. Any tab switch
		// also resets the location panel's dialogs.
		tabbedPane.addChangeListener(new ChangeListener() {

			@Override
			public void stateChanged(ChangeEvent e) {
	        
				int newTabIndex = ((JTabbedPane)e.getSource()).getSelectedIndex();
				boolean enable = newTabIndex == TAB_HANDSHAPES;
				enter.setEnabled(enable);
				bypass.setEnabled(enable);
				
				locationPanel.resetDialogs();
			}
		});
		
		panel.setLayout(new BorderLayout());
		panel.add(tabbedPane, BorderLayout.CENTER);

		return panel;
	}

	/*
	 * initialize user interface
	 */
	private void initUI() {

		// Places the gloss panel at the top, the tabs in the middle with 560 by 500 as both
		// minimum and preferred size, and the buttons at the bottom. Each call builds new
		// sub-panels, which is why itemStateChanged removes everything first.
		JPanel glsPanel = createGlossPanel();
		JPanel buttonsPanel = createButtonsPanel();
		JPanel cPanel = createCenterPanel();

		setLayout(new BorderLayout(0, 10));

		add(glsPanel, BorderLayout.NORTH);

		Dimension size = new Dimension(560, 500);
		cPanel.setMinimumSize(size);
		cPanel.setPreferredSize(size);

		add(cPanel, BorderLayout.CENTER);

		add(buttonsPanel, BorderLayout.SOUTH);
	}

	/**
	 * Any item event rebuilds the layout and repacks the dialog. The field widgets keep their
	 * state, but the tabbed pane and the orientation and movement panels are recreated.
	 */
	@Override
	public void itemStateChanged(ItemEvent event) {
		removeAll();
		initUI();
		revalidate();
		parent.pack();
	}

	/*
	 * return true if user has changed any of the fields
	 */
	public boolean isChanged() {
	    
	    // Returns true at the first difference between the widgets and the snapshot from update.
	    // It checks, in order: the gloss text, the subtype flags, the hand options, the handshape
	    // classes, and finally the selected handshapes, right hand before left.
	    String glsText = variantField.getText().trim();
	    
	    // The comparison ignores case, so changing only case, as from "book" to "BOOK", is not a
	    // change.
	    if (!(glsText.equalsIgnoreCase(loadedProperties.getGloss()))) {
	    	return true;
	    }

	    // *************************************************************************	    
	    if (hshPanel.isFingerspelled() != loadedProperties.isFingerspelled()) {
	    	return true;
	    }

	    if (hshPanel.isLoan() != loadedProperties.isLoan()) {
	    	return true;
	    }

	    if (hshPanel.isNumber() != loadedProperties.isNumber()) {
	    	return true;
	    }
	    
	    if (hshPanel.isLexical() != loadedProperties.isLexical()) {
	    	return true;
	    }

	    if (hshPanel.isClassifier() != loadedProperties.isClassifier()) {
	    	return true;
	    }

	    if (hshPanel.isGesture() != loadedProperties.isGesture()) {
	    	return true;
	    }
	    
	    if (hshPanel.isNameSign() != loadedProperties.isNameSign()) {
	    	return true;
	    }

	    // *************************************************************************
	    if (hshPanel.isPassiveBaseArm() != loadedProperties.isPassiveBaseArm()) {
	    	return true;
	    }
	    
	    if (hshPanel.isMarkedNumberOfHands() != loadedProperties.isMarkedNumberOfHands()) {
	    	return true;
	    }
	    
	    if (hshPanel.isTwoHandedSelected() != loadedProperties.isTwoHanded()) {
	    	return true;
	    }
	    
	    // *************************************************************************
	    LeftRightHandshapesType sameDifHandshapes = hshPanel.getSelectedSameDifLeftRightHandshapes();
		
		StartEndHandshapesType sameDifStartEndHandshapes = hshPanel.getSelectedSameDifStartEndHandshapes();
		StartEndHandshapesType sameDifStartEndHandshapesL = hshPanel.getSelectedSameDifStartEndHandshapesL();
		StartEndHandshapesType sameDifStartEndHandshapesR = hshPanel.getSelectedSameDifStartEndHandshapesR();
	    
		// *************************************************************************
		LeftRightHandshapesType loadedSameDifHandshapes = loadedProperties.getSameDIfferentLeftRightHandshapes();
		
		StartEndHandshapesType loadedSameDifStartEndHandshapes = loadedProperties.getSameDifStartEndHandshapes();
		StartEndHandshapesType loadedSameDifStartEndHandshapesR = loadedProperties.getSameDifStartEndHandshapesR();
		StartEndHandshapesType loadedSameDifStartEndHandshapesL = loadedProperties.getSameDifStartEndHandshapesL();
		
		// *************************************************************************
		if (sameDifHandshapes != loadedSameDifHandshapes) {
			return true;
		}
		
		if (sameDifStartEndHandshapes != loadedSameDifStartEndHandshapes) {
			return true;
		}

		if (sameDifStartEndHandshapesL != loadedSameDifStartEndHandshapesL) {
			return true;
		}

		if (sameDifStartEndHandshapesR != loadedSameDifStartEndHandshapesR) {
			return true;
		}        		
		
		// *************************************************************************
		ArrayList<HandShapeImage> selLeftHandShapes = hshPanel.getSelectedLeftHandshapesPane().getHandshapes();
		ArrayList<HandShapeImage> selRightHandShapes = hshPanel.getSelectedRightHandshapesPane().getHandshapes();
		
		// *************************************************************************
		ArrayList<HandShapeImage> selLeftHandShapes1 = loadedProperties.getLeftHandSelectedHandshapes();
		ArrayList<HandShapeImage> selRightHandShapes1 = loadedProperties.getRightHandSelectedHandshapes();

		// Gaining or losing all images on a hand is a change before sizes and IDs are even
		// compared.
		if (selLeftHandShapes.isEmpty() != selLeftHandShapes1.isEmpty()) {
			return true;
		}

		if (selRightHandShapes.isEmpty() != selRightHandShapes1.isEmpty()) {
			return true;
		}

		// *************************************************************************
		int rSize1 = selRightHandShapes1.size();
		int rSize = selRightHandShapes.size();

		// One size difference is tolerated. Two loaded images with the same ID, such as [B, B],
		// against one current image with that ID, [B], count as unchanged. Any other size
		// difference is a change.
		if (rSize1 != rSize) {
			
			if (rSize1 == 2 && rSize == 1) {
				
				HandShapeImage rHandShape11 = selRightHandShapes1.get(0);
				HandShapeImage rHandShape12 = selRightHandShapes1.get(1);
				HandShapeImage rHandShape = selRightHandShapes.get(0);

				String rHandShape11ID = rHandShape11.getSS3FieldValue().getId();
				String rHandShape12ID = rHandShape12.getSS3FieldValue().getId();

				if (!rHandShape11ID.equalsIgnoreCase(rHandShape12ID)) {
					return true;
				} else {
					String rHandShapeID = rHandShape.getSS3FieldValue().getId();
					if (!rHandShape11ID.equalsIgnoreCase(rHandShapeID)) {
						return true;
					}
				}

			} else {
				return true;
			}
		}

		// *************************************************************************
		int i = 0;
		// At this point the sizes match or the tolerated two-to-one case applies, so index i stays
		// within the loaded list. In that case only the first loaded image is compared.
		for (HandShapeImage rHandShape : selRightHandShapes) {
			
			HandShapeImage rHandShape1 = selRightHandShapes1.get(i);
			
			String rhShapeID = rHandShape.getSS3FieldValue().getId();
			String rhShapeID1 = rHandShape1.getSS3FieldValue().getId();

			if (!rhShapeID.equalsIgnoreCase(rhShapeID1)) {
				return true;
			}
			
			i++;
		}

		// *************************************************************************
		int lSize1 = selLeftHandShapes1.size();
		int lSize = selLeftHandShapes.size();

		if (lSize1 != lSize) {
			
			if (lSize1 == 2 && lSize == 1) {
				
				HandShapeImage lHandShape11 = selLeftHandShapes1.get(0);
				HandShapeImage lHandShape12 = selLeftHandShapes1.get(1);
				HandShapeImage lHandShape = selLeftHandShapes.get(0);

				String lHandShape11ID = lHandShape11.getSS3FieldValue().getId();
				String lHandShape12ID = lHandShape12.getSS3FieldValue().getId();

				if (!lHandShape11ID.equalsIgnoreCase(lHandShape12ID)) {
					return true;
				} else {
					String lHandShapeID = lHandShape.getSS3FieldValue().getId();
					if (!lHandShape11ID.equalsIgnoreCase(lHandShapeID)) {
						return true;
					}
				}

			} else {
				return true;
			}
		}

		// *************************************************************************
		int j = 0;
		for (HandShapeImage lHandShape : selLeftHandShapes) {

			HandShapeImage lHandShape1 = selLeftHandShapes1.get(j);
			
			String lhShapeID = lHandShape.getSS3FieldValue().getId();
			String lhShapeID1 = lHandShape1.getSS3FieldValue().getId();
			
			if (!lhShapeID.equalsIgnoreCase(lhShapeID1)) {
				return true;
			}
			
			j++;
		}

		return false;
	}

	/*
	 * save changes made by user to the involving handshape/gloss/location
	 * entities
	 */
	public void saveChanges() {
		// Used by Bypass and by Enter without an exact sign-bank match. It writes the edits to the
		// entities and marks the loaded collection updated, without touching sign-bank tags.
		updateChanges();

		SS3Singleton.getApplicationStateController().setLoadedCollectionUpdated(true);
	}
	
	
	/*
	 * save changes made by user to the involving handshape/gloss/location
	 * entities
	 */
	public void saveChanges(SignBankVariant variant) {

		// Used when Enter finds the gloss text, exactly as typed, in the sign bank. It tags the
		// entity and its paired entity with the variant's IDs and source file, and records whether
		// the panel's choices differ from the variant's default occurrence. It then saves as
		// saveChanges() does.
		MediaToolBar mediaToolBar = SS3Singleton.getMediaToolBar(null);

		GlossChainedEventsEntity sEntity = (GlossChainedEventsEntity) mediaToolBar.getSelectedEventsEntity();

		// Falls back to the gloss field's selected entity when the toolbar has no selection.
		if (sEntity == null) {
			sEntity = wrapper.getGlossField().getGlossChainedEventsEntityCollection().getSelectedEntity();
		}
		
		/**
		 * update sign bank tag allowing to track the lookup
		 */

		GlossEntityProperties properties = sEntity.getGlossEntityProperties();
		properties.setVerifiedFromSignBank(true);

		SignBankOccurrence defaultOccurrence = variant.getDefaultOccurrence();

		String sourceResource = defaultOccurrence.getSIgnBankResourceFileName();
		
		properties.setSourceResource(sourceResource);
		
		String mainGlossID = variant.getParentMainGloss().getMainGlossID();
		String variantID = variant.getVariantID();
		String occurrenceID = defaultOccurrence.getOccurrenceID();
		
		properties.setMainGlossID(mainGlossID);
		properties.setVariantID(variantID);
		properties.setOccurrenceID(occurrenceID);

		ArrayList<HandShapeImage> domImages = null;
		ArrayList<HandShapeImage> nondomImages = null;
		
		// Panes map to dominant and non-dominant by the dominant hand. For example, left dominant
		// makes the left pane's images the dominant ones.
		if (isDominantHandRight()) {
			domImages = hshPanel.getSelectedRightHandshapesPane().getHandshapes();
			nondomImages = hshPanel.getSelectedLeftHandshapesPane().getHandshapes();
		} else {
			domImages = hshPanel.getSelectedLeftHandshapesPane().getHandshapes();
			nondomImages = hshPanel.getSelectedRightHandshapesPane().getHandshapes();
		}
		
		int domImagesSize = domImages.size();
		int nondomImagesSize = nondomImages.size();
		String domStartHS = null;
		String nondomStartHS = null;
		String domEndHS = null;
		String nondomEndHS = null;
		
		// The start and end labels come from the first and last images. One image gives the same
		// label twice, and no image leaves both null.
		if (domImagesSize > 0) {
		    domStartHS = domImages.get(0).getSS3FieldValue().getLabel();
		    domEndHS = domImages.get(domImagesSize - 1).getSS3FieldValue().getLabel();
		}
		
		if (nondomImagesSize > 0) {
		    nondomStartHS = nondomImages.get(0).getSS3FieldValue().getLabel();
		    nondomEndHS = nondomImages.get(nondomImagesSize - 1).getSS3FieldValue().getLabel();
		}
		
		// current occurrence values that can be changed
		
		String occDomStartHS = defaultOccurrence.getDomStartHS();
		String occNondomStartHS = defaultOccurrence.getNondomStartHS();
		String occDomEndHS = defaultOccurrence.getDomEndHS();
		String occNondomEndHS = defaultOccurrence.getNondomEndHS();
		
		String occLeftRightHS = defaultOccurrence.getLeftRightHS();
		String occStartEndHS = defaultOccurrence.getStartEndHS();
		
		String occStartEndLeftHS = defaultOccurrence.getStartEndLeftHS();
		String occStartEndRightHS = defaultOccurrence.getStartEndRightHS();
		
		boolean occTwoHanded = defaultOccurrence.isTwoHanded();
		boolean occMarkedHands = defaultOccurrence.isMarkedHands();
		boolean occPassiveBaseArm = defaultOccurrence.isPassiveBaseArm();

		String occSignType = defaultOccurrence.getSignType();

		/*
		 * Compare the changed values with occurrence properties
		 */
		
		boolean differingFromOccurrence = false;

		// A handshape differs only when both the occurrence and the panel have a label. A missing
		// label on either side is not a difference.
		if (occDomStartHS != null && domStartHS != null) {
			if (!occDomStartHS.equals(domStartHS)) {
				differingFromOccurrence = true;
			}
		}
		
		if (occNondomStartHS != null && nondomStartHS != null) {
			if (!occNondomStartHS.equals(nondomStartHS)) {
				differingFromOccurrence = true;
			}
		}

		if (occDomEndHS != null && domEndHS != null) {
			if (!occDomEndHS.equals(domEndHS)) {
				differingFromOccurrence = true;
			}
		}

		if (occNondomEndHS != null && nondomEndHS != null) {
			if (!occNondomEndHS.equals(nondomEndHS)) {
				differingFromOccurrence = true;
			}
		}
		
		LeftRightHandshapesType leftRightHS = hshPanel.getSelectedSameDifLeftRightHandshapes();
		StartEndHandshapesType startEndHS = hshPanel.getSelectedSameDifStartEndHandshapes();

		StartEndHandshapesType startEndLeftHS = hshPanel.getSelectedSameDifStartEndHandshapesL();
		StartEndHandshapesType startEndRightHS = hshPanel.getSelectedSameDifStartEndHandshapesR();
		
		boolean twoHanded = hshPanel.isTwoHandedSelected();
		boolean markedHands = hshPanel.isMarkedNumberOfHands();
		boolean passiveBaseArm = hshPanel.isPassiveBaseArm();

		// The checks run in sequence and the last true flag wins. The result must equal the
		// occurrence's stored sign type exactly, and a null result never equals it.
		String signType = null;

		if (hshPanel.isLexical()) {
			signType = "LEXICAL";
		}

		if (hshPanel.isFingerspelled()) {
			signType = "FINGERSPELLED";
		}

		if (hshPanel.isLoan()) {
			signType = "LOAN";
		}

		if (hshPanel.isNumber()) {
			signType = "NUMBER";
		}

		if (hshPanel.isClassifier()) {
			signType = "CLASSIFER";
		}
		
		if (hshPanel.isGesture()) {
			signType = "GESTURE";
		}
		
		// compare the left/right and start/end handshape classifications
		
		if (occLeftRightHS != null) {
			
			// The left/right class is compared only when the occurrence stores one. SAME checks
			// the shared start/end class, DIFFERENT checks each hand's class, and any other stored
			// value compares nothing.
			if (occLeftRightHS.equals("SAME")) {

				if (leftRightHS != LeftRightHandshapesType.SAME) {
					differingFromOccurrence = true;
				}

				if (occStartEndHS != null) {

					if (occStartEndHS.equals("SAME") && startEndHS != StartEndHandshapesType.SAME) {
						differingFromOccurrence = true;
					} else if (occStartEndHS.equals("DIFFERENT") && startEndHS != StartEndHandshapesType.DIFF) {
						differingFromOccurrence = true;
					}
				}

			} else if (occLeftRightHS.equals("DIFFERENT")) {

				if (leftRightHS != LeftRightHandshapesType.DIFF) {
					differingFromOccurrence = true;
				}

				// for left hand
				
				if (occStartEndLeftHS != null) {

					if (occStartEndLeftHS.equals("SAME") && startEndLeftHS != StartEndHandshapesType.SAME) {
						differingFromOccurrence = true;
					} else if (occStartEndLeftHS.equals("DIFFERENT") && startEndLeftHS != StartEndHandshapesType.DIFF) {
						differingFromOccurrence = true;
					}
				}

				// for right hand
				
				if (occStartEndRightHS != null) {

					if (occStartEndRightHS.equals("SAME") && startEndRightHS != StartEndHandshapesType.SAME) {
						differingFromOccurrence = true;
					} else if (occStartEndRightHS.equals("DIFFERENT") && startEndRightHS != StartEndHandshapesType.DIFF) {
						differingFromOccurrence = true;
					}
				}
			}
		}
		
		// *************************************************************************

		if (occTwoHanded != twoHanded) {
			differingFromOccurrence = true;
		}
		
		if (occMarkedHands != markedHands) {
			differingFromOccurrence = true;
		}

		if (occPassiveBaseArm != passiveBaseArm) {
			differingFromOccurrence = true;
		}
		
		// *************************************************************************
		
		if (!occSignType.equals(signType)) {
			differingFromOccurrence = true;
		}

		/*
		 * Write the occurrence difference tag to the gloss entity
		 */
		properties.setDifferingFromOccurrence(differingFromOccurrence);
		
		/**
		 * update the dependent gloss entity
		 */
		GlossChainedEventsEntity dependentEntity = sEntity.getDependentGlossEntity();

		// The paired entity receives the same tags, so both hands point at the same sign-bank
		// occurrence.
		if (dependentEntity != null) {
			GlossEntityProperties dependentProperties = dependentEntity.getGlossEntityProperties();
			
			dependentProperties.setVerifiedFromSignBank(true);
			dependentProperties.setSourceResource(sourceResource);
			dependentProperties.setDifferingFromOccurrence(differingFromOccurrence);
			
			dependentProperties.setMainGlossID(mainGlossID);
			dependentProperties.setVariantID(variantID);
			dependentProperties.setOccurrenceID(occurrenceID);
		}

		/**
		 * update entities
		 */
		updateChanges();
	
		// mark database as changed
		SS3Singleton.getApplicationStateController().setLoadedCollectionUpdated(true);
	}
	
	

	/*
	 * update changes to handshape/gloss/location entities
	 */
	protected void updateChanges() {
		
	    
		// Writes the panel state into the model in a fixed order. First the text event's
		// classifications, then creation or removal of the paired gloss entity, then the sign type
		// and shared flags on both entities, the gloss text, and hand and handshape entities. Next
		// come the paired entity's hold times and the handshape classes, then the location and
		// sign-type layers, and last a repaint and database refresh. Later steps rely on the
		// partner link settled by earlier ones.
		MediaToolBar mediaToolBar = SS3Singleton.getMediaToolBar(null);

		if (currentGlossEntity == null) {
			currentGlossEntity = wrapper.getGlossField().getGlossChainedEventsEntityCollection().getSelectedEntity();
		}

		GlossChainedEventsEntity ndGlsEntity = currentGlossEntity.getDependentGlossEntity();

		GlossChainedEvent selectedTextEvent = currentGlossEntity.getGlossChainedEvent();
		GlossClassifications glsClassification = selectedTextEvent.getGlossClassifications();

		GlossEntityProperties properties = currentGlossEntity.getGlossEntityProperties();

		// The classification code follows the first true flag: 0 fingerspelled, 1 loan, 5 number,
		// 2 lexical, 3 classifier, 4 gesture. With none set, the old code stays.
		if (hshPanel.isFingerspelled()) {
			glsClassification.setSignClassifications(0);
			
		} else if (hshPanel.isLoan()) {
			glsClassification.setSignClassifications(1);
			
		} else if (hshPanel.isNumber()) {
		    glsClassification.setSignClassifications(5);
		    
		} else if (hshPanel.isLexical()) {
			glsClassification.setSignClassifications(2);
			
		} else if (hshPanel.isClassifier()) {
			glsClassification.setSignClassifications(3);
			
		} else if (hshPanel.isGesture()) {
			glsClassification.setSignClassifications(4);
		}

		glsClassification.setNameSign(hshPanel.isNameSign());
		
		glsClassification.setOneFrameGloss(hshPanel.isOneFrameGloss());
		
		glsClassification.setPassiveBaseArm(hshPanel.isPassiveBaseArm());
		glsClassification.setMarkedNamberOfHands(hshPanel.isMarkedNumberOfHands());

		properties.setOneFrameGloss(hshPanel.isOneFrameGloss());
		
		if (hshPanel.isTwoHandedSelected()) {

			glsClassification.setNumberOfHands(2);
			properties.setTwoHanded(true);
			
		} else {

			glsClassification.setNumberOfHands(1);
			properties.setTwoHanded(false);
		}

		// SAME copies the shared start/end class to both hands. Any other class, ALT included,
		// maps the per-hand classes to dominant and non-dominant; for example, left dominant
		// stores the left-hand class as dominant.
		LeftRightHandshapesType handshapeClassification = hshPanel.getSelectedSameDifLeftRightHandshapes();

		boolean sameHandshapes = (handshapeClassification == LeftRightHandshapesType.SAME);
		
		glsClassification.setSameHandshapes(sameHandshapes);

		if (sameHandshapes) {
			StartEndHandshapesType sameDiffHandshapes = hshPanel.getSelectedSameDifStartEndHandshapes();
			
			glsClassification.setDomHandShapesSameDIfferent(sameDiffHandshapes);
			glsClassification.setNondomHandShapesSameDIfferent(sameDiffHandshapes);
			
		} else {

			StartEndHandshapesType sameDifStartEndHandshapesL = hshPanel.getSelectedSameDifStartEndHandshapesL();
			StartEndHandshapesType sameDifStartEndHandshapesR = hshPanel.getSelectedSameDifStartEndHandshapesR();
			
			if (isDominantHandRight()) {
				
				glsClassification.setDomHandShapesSameDIfferent(sameDifStartEndHandshapesR);
				glsClassification.setNondomHandShapesSameDIfferent(sameDifStartEndHandshapesL);
			} else {
				
				glsClassification.setDomHandShapesSameDIfferent(sameDifStartEndHandshapesL);
				glsClassification.setNondomHandShapesSameDIfferent(sameDifStartEndHandshapesR);
			}
		}

		// update right hand gloss entity
		
		String fieldID = null;
		
		// The field ID comes from the toolbar's selected field, or else from the selected entity's
		// field. With neither, the method stops here, after the classifications above have already
		// been written.
		Field field = SS3Singleton.getMediaToolBar(null).getSelectedField();
		
		if (field != null) {
		    fieldID = field.getFieldID();
		}

		if (fieldID == null) {

			EventsEntity ent = SS3Singleton.getMediaToolBar(null).getSelectedEventsEntity();

			if (ent == null) {
				return;
			}

			GlossChainedEventsEntity entity = (GlossChainedEventsEntity) ent;

			fieldID = entity.getField().getFieldID();
		}

		FieldWrappersCollection collection = view.getSegment().getFieldWrappersCollection();

		String newID = "";
		
		// The partner gloss field is 10001 for 10000, and 10000 for any other ID.
		if (fieldID.equalsIgnoreCase("10000")) {
			newID = "10001";
		} else {
			newID = "10000";
		}

		GlossFieldWrapper ndWrp = (GlossFieldWrapper) collection.getFieldWrapperWithFieldID(newID);
		
		// Two-handed: an existing partner just receives the gloss text; otherwise a new partner is
		// created.
		if (hshPanel.isTwoHandedSelected()) {
			if (ndGlsEntity != null) {
				String text = currentGlossEntity.getText();
				ndGlsEntity.getTextValue().setText(text);
				
				ndGlsEntity.getGlossEntityProperties().setTwoHanded(true);
				
			} else {

				int startCoord = currentGlossEntity.getStartTimeCoordinate();
				int endCoord = currentGlossEntity.getEndTimeCoordinate();
				
				GlossField glsField = ndWrp.getGlossField();
				
				ArrayList<GlossChainedEventsEntity> entities = glsField.getEntitiesInInterval(startCoord, endCoord);

				// A new partner must not overlap existing chains on the partner field. If any
				// entity lies in the interval, an error is shown and nothing after this point is
				// saved.
				if (!entities.isEmpty()) {

                    SS3Singleton.getErrorMessages().showErrorMessage(ErrorMessages.CHAINS_CANNOT_OVERLAP);
                    
                    return;
                }				
                
				// The new partner gets a single text event with the same start and end movie times
				// and the same text as this gloss's text event.
				ChainedEventsCollection chainedEventsCollection = new ChainedEventsCollection();

				int startMovieTime = selectedTextEvent.getStartTimeInfo().getMovieTime();
				TimeInfo ndStartTimeInfo = new TimeInfo();
				ndStartTimeInfo.setMovieTime(startMovieTime);

				int endMovieTime = selectedTextEvent.getEndTimeInfo().getMovieTime();
				TimeInfo ndEndTimeInfo = new TimeInfo();
				ndEndTimeInfo.setMovieTime(endMovieTime);
				
				GlossChainedEvent ndTextEvent = new GlossChainedEvent(currentGlossEntity.getSignStreamSegmentPanel());
				ndTextEvent.setStartTimeInfo(ndStartTimeInfo);
				ndTextEvent.setEndTimeInfo(ndEndTimeInfo);
				ndTextEvent.setText(selectedTextEvent.getText());

				chainedEventsCollection.setTextValueEvent(ndTextEvent);
				
				ndGlsEntity = new GlossChainedEventsEntity(chainedEventsCollection, currentGlossEntity.getSignStreamSegmentPanel(), glsField);
				ndGlsEntity.determineParentEntity();
				
				// The two entities are linked both ways, by ID and by reference. Their left/right
				// alignments are locked, so the hold synchronization further down applies to them.
				ndGlsEntity.setCorrespondingGlossEntityID(currentGlossEntity.getID());
				currentGlossEntity.setCorrespondingGlossEntityID(ndGlsEntity.getID());
				
				currentGlossEntity.setDependentGlossEntity(ndGlsEntity);
				
				ndGlsEntity.setDependentGlossEntity(currentGlossEntity);
				
				ndGlsEntity.getGlossEntityProperties().setTwoHanded(true);
				
				currentGlossEntity.setLockedLeftRightAlignments(true);
				ndGlsEntity.setLockedLeftRightAlignments(true);
				
				ndWrp.getGlossField().addGlossChainedEventsEntity(ndGlsEntity);

				/**
				 * location layer
				 */
				
				LocationEntity depLocEntity = currentGlossEntity.getDependentLocationEntity();
				// The location entity is shared and may move between the location fields. With
				// right dominant and the dialog's wrapper on 10001, it moves from 25001 to 25000;
				// with left dominant and the wrapper on 10000, from 25000 to 25001. It then refers
				// to the new partner.
				ndGlsEntity.setDependentLocationEntity(depLocEntity);
				
				if (depLocEntity != null) {
					
				    LocationFieldWrapper rightLocWrapper = (LocationFieldWrapper) collection.getFieldWrapperWithFieldID("25000");
                    LocationFieldWrapper leftLocWrapper = (LocationFieldWrapper) collection.getFieldWrapperWithFieldID("25001");

					if ((isDominantHandRight() && wrapper.getGlossField().getFieldID().equals("10001"))) {
						
						leftLocWrapper.getField().deleteEntity(depLocEntity);
						rightLocWrapper.getField().addEventsEntity(depLocEntity);
						
					} else if ((!isDominantHandRight() && wrapper.getGlossField().getFieldID().equals("10000"))) {
						
						rightLocWrapper.getField().deleteEntity(depLocEntity);
						leftLocWrapper.getField().addEventsEntity(depLocEntity);
					}

					depLocEntity.setRefGlossEntity(ndGlsEntity);
				}

				
				/**
				 * sign type layer
				 */
				
				SignTypeEntity depSignTypeEnt = currentGlossEntity.getDependentSignTypeEntity();
				// The sign-type entity is shared and moves between 26001 and 26000 by the same
				// rule as the location.
				ndGlsEntity.setDependentSignTypeEntity(depSignTypeEnt);
				
				if (depSignTypeEnt != null) {
					
				    SignTypeFieldWrapper rightSignTypeWrapper = (SignTypeFieldWrapper) collection.getFieldWrapperWithFieldID("26000");
                    SignTypeFieldWrapper leftSignTypeWrapper = (SignTypeFieldWrapper) collection.getFieldWrapperWithFieldID("26001");

					if ((getDominantHand().equals("R") && wrapper.getGlossField().getFieldID().equals("10001"))) {
						
						leftSignTypeWrapper.getField().deleteEntity(depSignTypeEnt);
						rightSignTypeWrapper.getField().addEventsEntity(depSignTypeEnt);

					} else if ((getDominantHand().equals("L") && wrapper.getGlossField().getFieldID().equals("10000"))) {
						
						rightSignTypeWrapper.getField().deleteEntity(depSignTypeEnt);
						leftSignTypeWrapper.getField().addEventsEntity(depSignTypeEnt);
					}

					depSignTypeEnt.setRefGlossEntity(ndGlsEntity);
				}
			}
		} else {

			// One-handed: the partner gloss and its hand and handshape entities are deleted. A
			// shared location or sign-type entity moves back the opposite way and refers to this
			// gloss again.
			if (ndGlsEntity != null) {
				ndWrp.getGlossField().deleteEntity(ndGlsEntity);

				/**
				 * handshape/gloss/loc field - handshape
				 */

				ChainedEventsEntity ndHandEntity = ndGlsEntity.getDependentHandEntity();
				HandShapeEntity ndHandShapeEntity = ndGlsEntity.getDependentHandShapeEntity();

				RightLeftHandFieldWrapper ndHandWrapper = null;

				// The partner's hand entity is removed from field 10501 when the partner lies on
				// 10000, otherwise from 10502.
				if (ndWrp.getGlossField().getFieldID().equalsIgnoreCase("10000")) {
				    ndHandWrapper = (RightLeftHandFieldWrapper) collection.getFieldWrapperWithFieldID("10501");
				} else {
					ndHandWrapper = (RightLeftHandFieldWrapper) collection.getFieldWrapperWithFieldID("10502");
				}

				if (ndHandEntity != null) {
                    ndHandWrapper.getField().deleteEntity(ndHandEntity);
				}

				if (ndHandShapeEntity != null) {
                    ndHandShapeEntity.getField().deleteEntity(ndHandShapeEntity);
				}

				LocationEntity depLocEntity = ndGlsEntity.getDependentLocationEntity();
				
				if (depLocEntity != null) {
					
					LocationFieldWrapper rightLocWrapper = (LocationFieldWrapper) collection.getFieldWrapperWithFieldID("25000");
					LocationFieldWrapper leftLocWrapper = (LocationFieldWrapper) collection.getFieldWrapperWithFieldID("25001");

					if ((isDominantHandRight() && wrapper.getGlossField().getFieldID().equals("10001"))) {
						rightLocWrapper.getField().deleteEntity(depLocEntity);
						leftLocWrapper.getField().addEventsEntity(depLocEntity);
						
					} else if ((!isDominantHandRight() && wrapper.getGlossField().getFieldID().equals("10000"))) {
						leftLocWrapper.getField().deleteEntity(depLocEntity);
						rightLocWrapper.getField().addEventsEntity(depLocEntity);
					}

					depLocEntity.setRefGlossEntity(currentGlossEntity);
				}
				
				SignTypeEntity depSignTypeEntity = ndGlsEntity.getDependentSignTypeEntity();
				
				if (depSignTypeEntity != null) {
					
				    SignTypeFieldWrapper rightSignTypeWrapper = (SignTypeFieldWrapper) collection.getFieldWrapperWithFieldID("26000");
                    SignTypeFieldWrapper leftSignTypeWrapper = (SignTypeFieldWrapper) collection.getFieldWrapperWithFieldID("26001");

					if ((getDominantHand().equals("R") && wrapper.getGlossField().getFieldID().equals("10001"))) {
						rightSignTypeWrapper.getField().deleteEntity(depSignTypeEntity);
						leftSignTypeWrapper.getField().addEventsEntity(depSignTypeEntity);

					} else if ((getDominantHand().equals("L") && wrapper.getGlossField().getFieldID().equals("10000"))) {
						leftSignTypeWrapper.getField().deleteEntity(depSignTypeEntity);
						rightSignTypeWrapper.getField().addEventsEntity(depSignTypeEntity);
					}

					depSignTypeEntity.setRefGlossEntity(currentGlossEntity);
				}
				
				// Clearing the local reference makes the later steps treat the gloss as
				// one-handed. The entity's own links are cleared further down.
				ndGlsEntity = null;
			}
		}

		// properties2 is non-null only when a partner exists. When two-handed is selected, a
		// partner always exists by this point, because the overlap case returned early.
		GlossEntityProperties properties2 = null;
		
		if (ndGlsEntity != null) {
			properties2 = ndGlsEntity.getGlossEntityProperties();
		}

		// save sign type in both right and left entities
		
		if (hshPanel.isFingerspelled()) {
			// Exactly one subtype setter runs, in the same order as the classification code above,
			// and the partner receives the same one.
			properties.setFingerspelled();
			
			if (properties2 != null) {
				properties2.setFingerspelled();
			}
		} else if (hshPanel.isLoan()) {
			properties.setLoan();
			
			if (properties2 != null) {
				properties2.setLoan();
			}
		} else if (hshPanel.isNumber()) {
		    properties.setNumber();
		    
            if (properties2 != null) {
                properties2.setNumber();
            }
		} else if (hshPanel.isLexical()) {
		    properties.setLexical();
		    
            if (properties2 != null) {
                properties2.setLexical();
            }
		} else if (hshPanel.isClassifier()) {
			properties.setClassifier();
			
			if (properties2 != null) {
				properties2.setClassifier();
			}
		} else if (hshPanel.isGesture()) {
			properties.setGesture();
			
			if (properties2 != null) {
				properties2.setGesture();
			}
		}

		properties.setNameSign(hshPanel.isNameSign());
		properties.setDominamtHand(this.dominantHand);
		properties.setMarkedNumberOfHands(hshPanel.isMarkedNumberOfHands());
		properties.setPassiveBaseArm(hshPanel.isPassiveBaseArm());
		
		if (properties2 != null) {
		    properties2.setNameSign(hshPanel.isNameSign());
			properties2.setDominamtHand(this.dominantHand);
			properties2.setMarkedNumberOfHands(hshPanel.isMarkedNumberOfHands());
			properties2.setPassiveBaseArm(hshPanel.isPassiveBaseArm());
		}

		// The trimmed variant text becomes the gloss text of both entities.
		String text = variantField.getText().trim();
		currentGlossEntity.getGlossChainedEvent().setText(text);

		if (ndGlsEntity != null) {
			ndGlsEntity.getGlossChainedEvent().setText(text);
		}

		// Hand and handshape entities are saved after the partner link is final, because
		// addOrUpdateHandShapes reads it.
		HandShapeBean hspBean = hshPanel.getHandShapeBean();
		addOrUpdateHandShapes(hspBean, currentGlossEntity, collection);

		if (ndGlsEntity != null) {
			Event event = currentGlossEntity.getValueOrTextValueEvent();

			ChainedEvent onset = currentGlossEntity.getOnset();
			ChainedEvent initialHold = currentGlossEntity.getInitialHold();
			ChainedEvent offset = currentGlossEntity.getOffset();
			ChainedEvent finalHold = currentGlossEntity.getFinalHold();

			Event ndEvent = ndGlsEntity.getValueOrTextValueEvent();

			ChainedEvent ndOnset = ndGlsEntity.getOnset();
			ChainedEvent ndInitialHold = ndGlsEntity.getInitialHold();
			ChainedEvent ndOffset = ndGlsEntity.getOffset();
			ChainedEvent ndFinalHold = ndGlsEntity.getFinalHold();
			
			/* 
			 * if script layer alignments are locked 
			 * synchronize left (dominant) hand time info with right hand information
			 */
			
            if (currentGlossEntity.isLockedLeftRightAlignments() && ndGlsEntity.isLockedLeftRightAlignments()) {
            
				// The partner's text event takes this gloss's start and end movie times. Each
				// hold, onset and offset is then copied onto the partner's matching event, created
				// from cloned times when missing, or removed when this gloss has none.
				ndEvent.getStartTimeInfo().setMovieTime(event.getStartTimeInfo().getMovieTime());
				ndEvent.getEndTimeInfo().setMovieTime(event.getEndTimeInfo().getMovieTime());

				SignStreamSegmentPanel panel = wrapper.getField().getSignStreamSegmentPanel();

				if (initialHold != null) {

					if (ndInitialHold != null) {

						ndInitialHold.getStartTimeInfo().setMovieTime(initialHold.getStartTimeInfo().getMovieTime());
						ndInitialHold.getEndTimeInfo().setMovieTime(initialHold.getEndTimeInfo().getMovieTime());

					} else {

						ndInitialHold = new ChainedEvent(panel);

						ndInitialHold.setStartTimeInfo(initialHold.getStartTimeInfo().cloneTimeInfo());
						ndInitialHold.setEndTimeInfo(initialHold.getEndTimeInfo().cloneTimeInfo());

						ndGlsEntity.setInitialHoldEvent(ndInitialHold);
					}
					
				} else {
					
					ndGlsEntity.setInitialHoldEvent(null);
				}

				if (onset != null) {

					if (ndOnset != null) {

						ndOnset.getStartTimeInfo().setMovieTime(onset.getStartTimeInfo().getMovieTime());
						ndOnset.getEndTimeInfo().setMovieTime(onset.getEndTimeInfo().getMovieTime());

					} else {

						ndOnset = new ChainedEvent(panel);
						ndOnset.setStartTimeInfo(onset.getStartTimeInfo().cloneTimeInfo());
						ndOnset.setEndTimeInfo(onset.getEndTimeInfo().cloneTimeInfo());

						ndGlsEntity.setOnsetEvent(ndOnset);
					}
					
				} else {
					
					ndGlsEntity.setOnsetEvent(null);
				}

				if (finalHold != null) {

					if (ndFinalHold != null) {

						ndFinalHold.getStartTimeInfo().setMovieTime(finalHold.getStartTimeInfo().getMovieTime());
						ndFinalHold.getEndTimeInfo().setMovieTime(finalHold.getEndTimeInfo().getMovieTime());

					} else {

						ndFinalHold = new ChainedEvent(panel);
						ndFinalHold.setStartTimeInfo(finalHold.getStartTimeInfo().cloneTimeInfo());
						ndFinalHold.setEndTimeInfo(finalHold.getEndTimeInfo().cloneTimeInfo());
						ndGlsEntity.setFinalHoldEvent(ndFinalHold);
					}
				} else {
					ndGlsEntity.setFinalHoldEvent(null);
				}

				if (offset != null) {

					if (ndOffset != null) {
						ndOffset.getStartTimeInfo().setMovieTime(offset.getStartTimeInfo().getMovieTime());
						ndOffset.getEndTimeInfo().setMovieTime(offset.getEndTimeInfo().getMovieTime());

					} else {
						ndOffset = new ChainedEvent(panel);
						ndOffset.setStartTimeInfo(offset.getStartTimeInfo().cloneTimeInfo());
						ndOffset.setEndTimeInfo(offset.getEndTimeInfo().cloneTimeInfo());

						ndGlsEntity.setOffsetEvent(ndOffset);
					}
				} else {
					ndGlsEntity.setOffsetEvent(null);
				}
            }
		}

		properties.clearHandshapeInformation();
		
		// Two-handed glosses store the same classification on both entities. SAME and ALT carry
		// one shared start/end class, and DIFFERENT carries one per hand. One-handed glosses store
		// only the shared start/end class.
		if (hshPanel.isTwoHandedSelected()) {
			
			properties2.clearHandshapeInformation();

			if (handshapeClassification == LeftRightHandshapesType.SAME) {
				properties.setTwoHandedHandshapesClassification(GlossEntityProperties.SAME_HANDSHAPES_LR);
				properties2.setTwoHandedHandshapesClassification(GlossEntityProperties.SAME_HANDSHAPES_LR);

				StartEndHandshapesType sameDiffHandshapes = hshPanel.getSelectedSameDifStartEndHandshapes();

				if (sameDiffHandshapes == StartEndHandshapesType.SAME) {
				    properties.setStartEndHandshape(GlossEntityProperties.SAME_START_END_HANDSHAPE);
				    properties2.setStartEndHandshape(GlossEntityProperties.SAME_START_END_HANDSHAPE);
				} else {
				    properties.setStartEndHandshape(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE);
				    properties2.setStartEndHandshape(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE);
				}

			} else if (handshapeClassification == LeftRightHandshapesType.ALT) {
				properties.setTwoHandedHandshapesClassification(GlossEntityProperties.ALTERNATING_SAME_HANDSHAPES_LR);
				properties2.setTwoHandedHandshapesClassification(GlossEntityProperties.ALTERNATING_SAME_HANDSHAPES_LR);

				StartEndHandshapesType sameDiffHandshapes = hshPanel.getSelectedSameDifStartEndHandshapes();

				if (sameDiffHandshapes == StartEndHandshapesType.SAME) {

				    properties.setStartEndHandshape(GlossEntityProperties.SAME_START_END_HANDSHAPE);
				    properties2.setStartEndHandshape(GlossEntityProperties.SAME_START_END_HANDSHAPE);
				    
				} else {

				    properties.setStartEndHandshape(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE);
				    properties2.setStartEndHandshape(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE);
				}

			} else {
				properties.setTwoHandedHandshapesClassification(GlossEntityProperties.DIFFERENT_HANDSHAPES_LR);
				properties2.setTwoHandedHandshapesClassification(GlossEntityProperties.DIFFERENT_HANDSHAPES_LR);

				StartEndHandshapesType selectedStartEndHandshapeR = hshPanel.getSelectedSameDifStartEndHandshapesR();
				StartEndHandshapesType selectedStartEndHandshapeL = hshPanel.getSelectedSameDifStartEndHandshapesL();

				if (selectedStartEndHandshapeR == StartEndHandshapesType.SAME) {

				    properties.setStartEndHandshapeRightHand(GlossEntityProperties.SAME_START_END_HANDSHAPE);
				    properties2.setStartEndHandshapeRightHand(GlossEntityProperties.SAME_START_END_HANDSHAPE);
				    
				} else {

				    properties.setStartEndHandshapeRightHand(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE);
				    properties2.setStartEndHandshapeRightHand(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE);
				}

				if (selectedStartEndHandshapeL == StartEndHandshapesType.SAME) {

				    properties.setStartEndHandshapeLeftHand(GlossEntityProperties.SAME_START_END_HANDSHAPE);
				    properties2.setStartEndHandshapeLeftHand(GlossEntityProperties.SAME_START_END_HANDSHAPE);
				    
				} else {

				    properties.setStartEndHandshapeLeftHand(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE);
				    properties2.setStartEndHandshapeLeftHand(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE);
				}
			}
			
		} else {

			StartEndHandshapesType sameDiffHandshapes = hshPanel.getSelectedSameDifStartEndHandshapes();

			if (sameDiffHandshapes == StartEndHandshapesType.SAME) {
				
			    properties.setStartEndHandshape(GlossEntityProperties.SAME_START_END_HANDSHAPE);
			    
			} else {

			    properties.setStartEndHandshape(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE);
			}
		}

		// A one-handed result unlinks the partner on this entity's side only.
		if (!properties.isTwoHanded()) {
			currentGlossEntity.setDependentGlossEntity(null);
			currentGlossEntity.setCorrespondingGlossEntityID(null);
		}

		/*
		 * if gloss/phonology alignments are locked
		 * synchronize hand and handshape times with the holds
		 */
		if (ndGlsEntity != null && currentGlossEntity.isLockedGlossPhonAlignments()) {
			
			// With gloss/phonology alignments locked, the partner's hand entity starts at its
			// initial hold's start, and its first handshape event collapses onto that instant. The
			// final hold's end likewise sets the hand's end and the last handshape event. For
			// example, an initial hold starting at 500 gives hand start 500 and a first handshape
			// at 500 to 500.
			Event initialHold = ndGlsEntity.getInitialHold();
			Event finalHold = ndGlsEntity.getFinalHold();

			if (initialHold != null) {
				
				int initialStartMovieTime = initialHold.getStartTimeInfo().getMovieTime();
				
				ndGlsEntity.getDependentHandEntity().getStartTimeInfo().setMovieTime(initialStartMovieTime);
				
				ndGlsEntity.getDependentHandShapeEntity().getFirstHandShapeEvent().getStartTimeInfo().setMovieTime(initialStartMovieTime);
				ndGlsEntity.getDependentHandShapeEntity().getFirstHandShapeEvent().getEndTimeInfo().setMovieTime(initialStartMovieTime);
			}

			if (finalHold != null) {
				
				int finalEndMovieTime = finalHold.getEndTimeInfo().getMovieTime();
				
				ndGlsEntity.getDependentHandEntity().getEndTimeInfo().setMovieTime(finalEndMovieTime);

				ndGlsEntity.getDependentHandShapeEntity().getLastHandShapeEvent().getStartTimeInfo().setMovieTime(finalEndMovieTime);
				ndGlsEntity.getDependentHandShapeEntity().getLastHandShapeEvent().getEndTimeInfo().setMovieTime(finalEndMovieTime);
			}
		}

		// The selected-handshape panes are emptied after saving.
		hshPanel.getSelectedRightHandshapesPane().removeAll();
		hshPanel.getSelectedLeftHandshapesPane().removeAll();

		/**
		 * Location layer
		 */
		properties.setLocationInfo(locationPanel.getCurrentLocationInfo().cloneInfo());
		// The location and sign-type layers are written last, after the partner link is final,
		// because both choose their field and reference by it.
		addOrUpdateLocations(currentGlossEntity, collection);
		addOrUpdateSignTypes(currentGlossEntity, collection);

		wrapper.getSignStreamSegmentPanel().repaint();

		wrapper.getSignStreamSegmentPanel().updateLoadedDatabase();

		wrapper.getSignStreamSegmentPanel().getUtteranceView().updateUtteranceLists();

		// Re-applies the selected event's start and end movie times through MediaToolbarCommons
		// once the model has changed.
		int start = mediaToolBar.getSelectedEvent().getStartTimeInfo().getMovieTime();
		int end = mediaToolBar.getSelectedEvent().getEndTimeInfo().getMovieTime();

		MediaToolbarCommons.setSelectedEventStartTime(mediaToolBar, start);
		MediaToolbarCommons.setSelectedEventEndTime(mediaToolBar, end);
	}

	/*
	 * add new SignTypeField entity info given a particular gloss entity and
	 * corresponding field wrapper collection
	 */
	private void addOrUpdateSignTypes(GlossChainedEventsEntity glossEntity, FieldWrappersCollection collection) {
		
	    // Gives the gloss a sign-type entity spanning the gloss's start and end times, with
	    // currentSignType as its value. An existing entity is updated in place and linked from the
	    // partner. Otherwise a new one is created in 26001 or 26000 and linked from both glosses.
	    // 26001 is chosen when the dialog's wrapper is on 10001 and either the left hand is
	    // dominant, or the right is dominant with no partner; otherwise 26000.
	    SignTypeEntity dependentSignTypeEntity = glossEntity.getDependentSignTypeEntity();

		TimeInfo startTimeInfo = glossEntity.getStartTimeInfo().cloneTimeInfo();
		TimeInfo endTimeInfo = glossEntity.getEndTimeInfo().cloneTimeInfo();

		GlossChainedEventsEntity depGlsEntity = glossEntity.getDependentGlossEntity();

		SignTypeFieldWrapper signTypeFieldWrapper;
		
		// choose the sign type field for this entity
		// according to the dominant hand
		
		if ((getDominantHand().equals("R") && wrapper.getGlossField().getFieldID().equals("10001") && depGlsEntity == null)
		        || (getDominantHand().equals("L") && wrapper.getGlossField().getFieldID().equals("10001"))) {

		    signTypeFieldWrapper = (SignTypeFieldWrapper) collection.getFieldWrapperWithFieldID("26001");
		    
		} else {

		    signTypeFieldWrapper = (SignTypeFieldWrapper) collection.getFieldWrapperWithFieldID("26000");
		}

		if (dependentSignTypeEntity != null) {
			
			dependentSignTypeEntity.getEvent().setSignType(this.currentSignType );

			dependentSignTypeEntity.setStartTimeInfo(startTimeInfo);
			dependentSignTypeEntity.setEndTimeInfo(endTimeInfo);

			if (depGlsEntity != null) {
				depGlsEntity.setDependentSignTypeEntity(dependentSignTypeEntity);
			}
			
		} else {

			SignTypeEvent event = new SignTypeEvent(signTypeFieldWrapper.getSignStreamSegmentPanel(), startTimeInfo, endTimeInfo);

			event.setSignType(currentSignType);

			dependentSignTypeEntity = new SignTypeEntity(event, signTypeFieldWrapper.getSignStreamSegmentPanel(), signTypeFieldWrapper.getField());
			dependentSignTypeEntity.setID(Util.getLongUniqueNumber());

			signTypeFieldWrapper.addEventsEntity(dependentSignTypeEntity);

			glossEntity.setDependentSignTypeEntity(dependentSignTypeEntity);
			
			if (depGlsEntity != null) {
				depGlsEntity.setDependentSignTypeEntity(dependentSignTypeEntity);
			}

            // The new entity refers to this gloss when it lies on the dominant field, meaning
            // 10000 with right dominant or 10001 with left. Otherwise it refers to the partner,
            // which is null for a one-handed gloss.
            if ((getDominantHand().equals("R") && wrapper.getGlossField().getFieldID().equals("10000"))
                    || (getDominantHand().equals("L") && wrapper.getGlossField().getFieldID().equals("10001"))) {

				dependentSignTypeEntity.setRefGlossEntity(glossEntity);
				
			} else {

				dependentSignTypeEntity.setRefGlossEntity(depGlsEntity);
			}
		}
	}
	
	
	/*
	 * add new LocationField entity info given a particular gloss entity and
	 * corresponding field wrapper collection
	 */
	private void addOrUpdateLocations(GlossChainedEventsEntity glossEntity, FieldWrappersCollection collection) {

		// Syncs the location layer with the location panel. An empty location info deletes an
		// existing location entity and unlinks it, and does nothing when there is none. Otherwise
		// one event per configured location type is built across the gloss span. These events
		// replace the existing entity's events or form a new entity in 25001 or 25000, chosen by
		// the same rule as the sign-type field.
		SignStreamSegmentPanel segmentPanel = glossEntity.getSignStreamSegmentPanel();

		LocationEntity depLocEntity = glossEntity.getDependentLocationEntity();

		LocationInfo newInfo = locationPanel.getCurrentLocationInfo();

		GlossChainedEventsEntity depGlsEntity = glossEntity.getDependentGlossEntity();

		LocationFieldWrapper lfWrapper;
		
		// properly assign gloss entity's location for this location entity
		// according to the dominant hand

		if ((isDominantHandRight() && wrapper.getGlossField().getFieldID().equals("10001") && depGlsEntity == null)
		        || (!isDominantHandRight() && wrapper.getGlossField().getFieldID().equals("10001"))) {

		    lfWrapper = (LocationFieldWrapper) collection.getFieldWrapperWithFieldID("25001");
		    
		} else {

		    lfWrapper = (LocationFieldWrapper) collection.getFieldWrapperWithFieldID("25000");
		}

		/*
		 * remove the location entity if the current location info is empty,
		 * otherwise update or create it
		 */
		if (newInfo.isEmpty() && depLocEntity != null) {
			lfWrapper.getField().deleteEntity(depLocEntity);
			
			glossEntity.setDependentLocationEntityID(null);
			glossEntity.setDependentLocationEntity(null);

		} else if (!newInfo.isEmpty()) {

			int startTime = glossEntity.getStartTimeInfo().getMovieTime();
			int endTime = glossEntity.getEndTimeInfo().getMovieTime();

			ArrayList<LocationEvent> eventsList = new ArrayList<LocationEvent>();
			
			ArrayList<LocationType> locationTypes = SS3Singleton.getLocationConfig().getLocationTypes();
			
			// The first type goes at the start and the last at the end. Each other type goes at
			// start plus i times the span, divided by one less than the info's size. With three
			// types, info size 3 and a span from 100 to 300, the times are 100, 200 and 300;
			// integer division drops remainders.
			for (int i = 0; i < locationTypes.size(); i++) {

				LocationType type = locationTypes.get(i);

				int time = 0;

				if (i == 0) { // first
					time = startTime;
				} else if (i == locationTypes.size() - 1) { // last
					time = endTime;
				} else {
					time = startTime + (i * (endTime - startTime)) / (newInfo.size() - 1);
				}

				TimeInfo startTimeInfo = new TimeInfo();
				startTimeInfo.setMovieTime(time);

				LocationEvent event = new LocationEvent(segmentPanel, type, newInfo.getLocation(type));
				event.setStartTimeInfo(startTimeInfo);

				eventsList.add(event);
			}

			if (depLocEntity != null) {

				depLocEntity.reset();
				depLocEntity.setEvents(eventsList);

				if (depGlsEntity != null) {
					depGlsEntity.setDependentLocationEntity(depLocEntity);
				}

			} else {

				LocationEventsCollection newLocEventsColl = new LocationEventsCollection();

				for (LocationEvent locationEvent : eventsList) {
					newLocEventsColl.addEvent(locationEvent);
				}

				LocationEntity newLocEnt = new LocationEntity(Util.getLongUniqueNumber(), newLocEventsColl, segmentPanel,
						lfWrapper.getField());

				newLocEnt.setStartTimeInfo(newLocEventsColl.getFirstEvent().getStartTimeInfo().cloneTimeInfo());
				newLocEnt.setEndTimeInfo(newLocEventsColl.getLastEvent().getEndTimeInfo().cloneTimeInfo());

				lfWrapper.addEventsEntity(newLocEnt);

				glossEntity.setDependentLocationEntity(newLocEnt);

				if (depGlsEntity != null) {

					depGlsEntity.setDependentLocationEntity(newLocEnt);
				}
				
				// The new entity refers to this gloss when it lies on the dominant field,
				// otherwise to its partner.
				if (isCurrentGlossDominant()) {

					newLocEnt.setRefGlossEntity(glossEntity);
				} else {

					newLocEnt.setRefGlossEntity(depGlsEntity);
				}
			}
		}
	}

	/*
	 * add, update or remove the hand and handshape entities of the given gloss
	 * entity and its dependent gloss entity
	 */
	private void addOrUpdateHandShapes(HandShapeBean bean, GlossChainedEventsEntity entity, FieldWrappersCollection collection) {

		// Syncs the right and then the left hand layers with the bean's images. A non-empty list
		// refreshes the owning gloss's handshape entity, or builds a new hand and handshape entity
		// for it. An empty list deletes that hand's entities and clears the links. A gloss on
		// 10000 owns the right-hand layers and one on 10001 the left; the partner owns the other
		// hand's layers.
		GlossChainedEventsEntity ndEntity = entity.getDependentGlossEntity();

		String fieldID = entity.getField().getFieldID();
		
		ArrayList<HandShapeImage> rHndShapeImgs = new ArrayList<HandShapeImage>(bean.getSelectedRightHandShapeImages());
		
		ArrayList<HandShapeImage> lHndShapeImgs = new ArrayList<HandShapeImage>(bean.getSelectedLeftHandShapeImages());

		SignStreamSegmentPanel segmentPanel = entity.getSignStreamSegmentPanel();

		ChainedEventsEntity handEntity = entity.getDependentHandEntity();
		HandShapeEntity handShapeEntity = entity.getDependentHandShapeEntity();

		ChainedEventsEntity ndHandEntity = null;
		HandShapeEntity ndHandShapeEntity = null;

		if (ndEntity != null) {
			ndHandEntity = ndEntity.getDependentHandEntity();
			ndHandShapeEntity = ndEntity.getDependentHandShapeEntity();
		}

		// The hand layers are looked up by name: RHND, RHSH, LHND and LHSH.
		RightLeftHandFieldWrapper rightHandWrapper = (RightLeftHandFieldWrapper) collection.getFieldWrapper("RHND");
		HandShapeFieldWrapper rightHandShapeWrapper = (HandShapeFieldWrapper) collection.getFieldWrapper("RHSH");

		RightLeftHandFieldWrapper leftHandWrapper = (RightLeftHandFieldWrapper) collection.getFieldWrapper("LHND");
		HandShapeFieldWrapper leftHandShapeWrapper = (HandShapeFieldWrapper) collection.getFieldWrapper("LHSH");

		if (!rHndShapeImgs.isEmpty()) {

			if (fieldID.equals("10000")) {

				// update changes to the current right hand entity

				if (handEntity != null) {

					handEntity.getTextValue().setText(entity.getText());
				}

				if (handShapeEntity != null) {

					// The refreshed span runs from the initial hold's start, or else the text
					// event's start, to the final hold's end, or else the text event's end. For
					// example, holds at 100 and 400 give a span from 100 to 400.
					ChainedEvent value = entity.getTextValue();

					ChainedEvent initHold = entity.getInitialHold();
					ChainedEvent finalHold = entity.getFinalHold();

					TimeInfo startTimeInfo;

					if (initHold != null) {
						startTimeInfo = initHold.getStartTimeInfo().cloneTimeInfo();
					} else {
						startTimeInfo = value.getStartTimeInfo().cloneTimeInfo();
					}

					TimeInfo endTimeInfo;

					if (finalHold != null) {
						endTimeInfo = finalHold.getEndTimeInfo().cloneTimeInfo();
					} else {
						endTimeInfo = value.getEndTimeInfo().cloneTimeInfo();
					}

					SS3Entity ent = createSS3Entity(rHndShapeImgs, startTimeInfo, endTimeInfo);
					// The handshape entity is reset with the items built by createSS3Entity over
					// that span.
					handShapeEntity.resetEntity(ent);

				} else { // no handshape entry/info

					// The hand entity comes first because the new handshape entity stores its ID.
					// The gloss, hand and handshape entities then all lock gloss/phonology
					// alignments.
					ChainedEventsEntity rhEntity = addHandEntity(rightHandWrapper, entity, segmentPanel);

					HandShapeEntity rHshEntity = createHandShapeEntity(bean, rHndShapeImgs, rhEntity,
							rightHandShapeWrapper.getHandShapeField());

					rightHandShapeWrapper.getHandShapeField().addHandShapeEntity(rHshEntity);

					// update entity dependencies
					entity.setDependentHandEntity(rhEntity);
					entity.setDependentHandShapeEntity(rHshEntity);

					// lock gloss - phonology alignments
					entity.setLockedGlossPhonAlignments(true);
					rhEntity.setLockedGlossPhonAlignments(true);
					rHshEntity.setLockedGlossPhonAlignments(true);
				}

			} else {

				// is currently a left hand event. Create dependent right hand
				// elements

				if (ndHandEntity != null) {

					ndHandEntity.getTextValue().setText(entity.getText());
				}

				if (ndHandShapeEntity != null) {

					// Times come from the partner's own holds and text event, because the partner
					// owns this hand.
					ChainedEvent value = ndEntity.getTextValue();

					ChainedEvent initHold = ndEntity.getInitialHold();
					ChainedEvent finalHold = ndEntity.getFinalHold();

					TimeInfo startTimeInfo;

					if (initHold != null) {
						startTimeInfo = initHold.getStartTimeInfo().cloneTimeInfo();
					} else {
						startTimeInfo = value.getStartTimeInfo().cloneTimeInfo();
					}

					TimeInfo endTimeInfo;
					
					if (finalHold != null) {

						endTimeInfo = finalHold.getEndTimeInfo().cloneTimeInfo();
					} else {

						endTimeInfo = value.getEndTimeInfo().cloneTimeInfo();
					}

					SS3Entity ent = createSS3Entity(rHndShapeImgs, startTimeInfo, endTimeInfo);
					ndHandShapeEntity.resetEntity(ent);

				} else if (ndEntity != null) {

					// addHandEntity reads the paired entity's text and holds, so the hand entity is
					// added only when a paired entity exists.
					ChainedEventsEntity rhEntity = addHandEntity(rightHandWrapper, ndEntity, segmentPanel);

					HandShapeEntity rHshEntity = createHandShapeEntity(bean, rHndShapeImgs, rhEntity,
							rightHandShapeWrapper.getHandShapeField());

					rightHandShapeWrapper.getHandShapeField().addHandShapeEntity(rHshEntity);

					// update entity dependencies

					ndEntity.setDependentHandEntity(rhEntity);
					ndEntity.setDependentHandShapeEntity(rHshEntity);

					// lock gloss - phonology alignments
					
					ndEntity.setLockedGlossPhonAlignments(true);
					rhEntity.setLockedGlossPhonAlignments(true);
					rHshEntity.setLockedGlossPhonAlignments(true);
				}
			}
			
		} else { // empty right hand image list

			// An empty right list removes the right hand and handshape entities of whichever gloss
			// owns that hand, and clears its links.
			if (fieldID.equals("10000")) {

				if (handEntity != null) {

					rightHandWrapper.getField().deleteEntity(handEntity);
				}

				if (handShapeEntity != null) {

					rightHandShapeWrapper.getHandShapeField().deleteEntity(handShapeEntity);
				}

				
				entity.setDependentHandEntity(null);
				entity.setDependentHandShapeEntity(null);
				
			} else {

				if (ndHandEntity != null) {

					rightHandWrapper.getField().deleteEntity(ndHandEntity);
				}

				if (ndHandShapeEntity != null) {

					rightHandShapeWrapper.getHandShapeField().deleteEntity(ndHandShapeEntity);
				}

				if (ndEntity != null) {

					ndEntity.setDependentHandEntity(null);
					ndEntity.setDependentHandShapeEntity(null);
				}
			}
		}

		// The left side mirrors the right, with 10001 as the owning field.
		if (!lHndShapeImgs.isEmpty()) {

			if (fieldID.equals("10001")) {

				if (handEntity != null) {

					handEntity.getTextValue().setText(entity.getText());
				}

				if (handShapeEntity != null) {

					ChainedEvent value = entity.getTextValue();

					ChainedEvent initHold = entity.getInitialHold();
					ChainedEvent finalHold = entity.getFinalHold();

					TimeInfo startTimeInfo;

					if (initHold != null) {

						startTimeInfo = initHold.getStartTimeInfo().cloneTimeInfo();
					} else {

						startTimeInfo = value.getStartTimeInfo().cloneTimeInfo();
					}

					TimeInfo endTimeInfo;
					
					if (finalHold != null) {

						endTimeInfo = finalHold.getEndTimeInfo().cloneTimeInfo();
					} else {

						endTimeInfo = value.getEndTimeInfo().cloneTimeInfo();
					}

					SS3Entity ent = createSS3Entity(lHndShapeImgs, startTimeInfo, endTimeInfo);
					handShapeEntity.resetEntity(ent);

				} else {

					ChainedEventsEntity lhEntity = addHandEntity(leftHandWrapper, entity, segmentPanel);

					HandShapeEntity lHshEntity = createHandShapeEntity(bean, lHndShapeImgs, lhEntity,
							leftHandShapeWrapper.getHandShapeField());

					leftHandShapeWrapper.getHandShapeField().addHandShapeEntity(lHshEntity);

					// update entity dependencies

					entity.setDependentHandEntity(lhEntity);
					entity.setDependentHandShapeEntity(lHshEntity);

					// lock gloss - phonology alignments
					
					entity.setLockedGlossPhonAlignments(true);
					lhEntity.setLockedGlossPhonAlignments(true);
					lHshEntity.setLockedGlossPhonAlignments(true);
				}
			} else {

				if (ndHandEntity != null) {

					ndHandEntity.getTextValue().setText(entity.getText());
				}

				if (ndHandShapeEntity != null) {

					ChainedEvent value = ndEntity.getTextValue();

					ChainedEvent initHold = ndEntity.getInitialHold();
					ChainedEvent finalHold = ndEntity.getFinalHold();

					TimeInfo startTimeInfo;
					
					if (initHold != null) {

						startTimeInfo = initHold.getStartTimeInfo().cloneTimeInfo();
					} else {

						startTimeInfo = value.getStartTimeInfo().cloneTimeInfo();
					}

					TimeInfo endTimeInfo;
					
					if (finalHold != null) {

						endTimeInfo = finalHold.getEndTimeInfo().cloneTimeInfo();
					} else {

						endTimeInfo = value.getEndTimeInfo().cloneTimeInfo();
					}

					SS3Entity ent = createSS3Entity(lHndShapeImgs, startTimeInfo, endTimeInfo);
					ndHandShapeEntity.resetEntity(ent);

				} else if (ndEntity != null) {

					// As on the right side, a new left hand is built only when a partner exists to
					// own it.
					ChainedEventsEntity lhEntity = addHandEntity(leftHandWrapper, ndEntity, segmentPanel);

					HandShapeEntity lHshEntity = createHandShapeEntity(bean, lHndShapeImgs, lhEntity,
							leftHandShapeWrapper.getHandShapeField());

					leftHandShapeWrapper.getHandShapeField().addHandShapeEntity(lHshEntity);

					// update entity dependencies

					if (ndEntity != null) {
						ndEntity.setDependentHandEntity(lhEntity);
						ndEntity.setDependentHandShapeEntity(lHshEntity);

						// lock gloss - phonology alignments
						
						ndEntity.setLockedGlossPhonAlignments(true);
					}

					lhEntity.setLockedGlossPhonAlignments(true);
					lHshEntity.setLockedGlossPhonAlignments(true);
				}
			}
			
		} else {

			if (fieldID.equals("10001")) {

				if (handEntity != null) {

					leftHandWrapper.getField().deleteEntity(handEntity);
				}

				if (handShapeEntity != null) {

					leftHandShapeWrapper.getHandShapeField().deleteEntity(handShapeEntity);
				}

				
				entity.setDependentHandEntity(null);
				entity.setDependentHandShapeEntity(null);
			} else {

				if (ndHandEntity != null) {

					leftHandWrapper.getField().deleteEntity(ndHandEntity);
				}

				if (ndHandShapeEntity != null) {

					leftHandShapeWrapper.getHandShapeField().deleteEntity(ndHandShapeEntity);
				}

				if (ndEntity != null) {

					ndEntity.setDependentHandEntity(null);
					ndEntity.setDependentHandShapeEntity(null);
				}
			}
		}
	}

	/*
	 * create coding scheme entity instance given field image info, start time
	 * and end time
	 */
	private SS3Entity createSS3Entity(ArrayList<HandShapeImage> handShapeImgs, TimeInfo startTimeInfo,
			TimeInfo endTimeInfo) {

		// Turns an ordered image list into handshape items over the given span. One image gives
		// one item covering the whole span. With two or more, the first sits at the start instant,
		// the last at the end instant, and the rest at even integer steps between. For example,
		// 100 to 400 with four images gives 100, 200, 300 and 400. Callers here pass only
		// non-empty lists.
		SS3Entity ent = new SS3Entity();
		
		if (handShapeImgs.size() == 1) {

			HandShapeImage img = handShapeImgs.get(0);
			SS3FieldValue value = img.getSS3FieldValue();

			SS3Item item1 = new SS3Item(value.getId(), value.getIid(), startTimeInfo, endTimeInfo);
			
			ent.addItem(item1);

		} else {

			int startTime = startTimeInfo.getMovieTime();
			
			HandShapeImage img1 = handShapeImgs.get(0);
			SS3FieldValue value1 = img1.getSS3FieldValue();

			SS3Item item1 = new SS3Item (
					value1.getId(), 
					value1.getIid(), 
					startTimeInfo, 
					startTimeInfo.cloneTimeInfo());
			
			ent.addItem(item1);

			// Integer division: three images over 100 to 105 give a step of 2, so the middle item
			// sits at 102.
			int step = (endTimeInfo.getMovieTime() - startTimeInfo.getMovieTime()) / (handShapeImgs.size() - 1);
			
			// intermediate handshapes are spread evenly between start and end
			for (int i = 1; i < handShapeImgs.size() - 1; i++) {

				HandShapeImage img = handShapeImgs.get(i);
				SS3FieldValue value = img.getSS3FieldValue();

				TimeInfo startTimeInfo1 = startTimeInfo.cloneTimeInfo();
				startTime += step;
				startTimeInfo1.setMovieTime(startTime);

				SS3Item item3 = new SS3Item(
						value.getId(), 
						value.getIid(),
						startTimeInfo1, 
						startTimeInfo1.cloneTimeInfo());

				ent.addItem(item3);
			}

			HandShapeImage img2 = handShapeImgs.get(handShapeImgs.size() - 1);
			SS3FieldValue value2 = img2.getSS3FieldValue();

			TimeInfo endTimeInfo2 = endTimeInfo.cloneTimeInfo();

			SS3Item item4 = new SS3Item (
					value2.getId(), 
					value2.getIid(), 
					endTimeInfo2, 
					endTimeInfo2.cloneTimeInfo());
			
			ent.addItem(item4);
		}
		
		return ent;
	}

	/*
	 * create handshape entity backed by the handshape field wrapper in the
	 * current handshape bean
	 */
	private HandShapeEntity createHandShapeEntity(HandShapeBean bean, ArrayList<HandShapeImage> handShapeImages,
			ChainedEventsEntity superEntity, Field field) {
	    
	    
		// Builds a handshape entity with one sub-entity sharing its ID, typed from the bean and
		// pointing at the hand entity by ID. Items are timed from the hand entity's text event:
		// one image spans it, and several are spread as in createSS3Entity. An empty list gives a
		// sub-entity with no items. The result is locked and highlighted, and the caller adds it
		// to the field.
		SignStreamSegmentPanel segmentPanel = superEntity.getSignStreamSegmentPanel();

		HandShapeEntity hsEntity = new HandShapeEntity(segmentPanel, field);
		hsEntity.setID(Util.getUniqueNumber());
		hsEntity.setField(field);
		hsEntity.setHandShapeType(bean.getType());
		hsEntity.setRefEntityId(superEntity.getID());

		HandShapeSubEntity subEntity = new HandShapeSubEntity(segmentPanel, field);
		subEntity.setID(hsEntity.getID());

		hsEntity.addHandShapeSubEntity(subEntity);

		ChainedEvent event = superEntity.getTextValue();

		int startTime = event.getStartTimeInfo().getMovieTime();

		if (handShapeImages.size() == 1) {
		    
			HandShapeImage img = handShapeImages.get(0);
			SS3FieldValue value = img.getSS3FieldValue();
			String vid = value.getId();

			SS3Item item = new SS3Item();
			item.setId(vid);
			item.setImageID(value.getIid());

			TimeInfo startTimeInfo1 = event.getStartTimeInfo().cloneTimeInfo();
			TimeInfo endTimeInfo = event.getEndTimeInfo().cloneTimeInfo();

			item.setStartTimeInfo(startTimeInfo1);
			item.setEndTimeInfo(endTimeInfo);

			subEntity.addHandShape(item);
		} else if (handShapeImages.size() > 1) {
		    
			HandShapeImage img1 = handShapeImages.get(0);
			SS3FieldValue value1 = img1.getSS3FieldValue();
			String vid1 = value1.getId();

			SS3Item item1 = new SS3Item();
			item1.setId(vid1);
			item1.setImageID(value1.getIid());
			TimeInfo startTimeInfo1 = event.getStartTimeInfo().cloneTimeInfo();
			
			item1.setStartTimeInfo(startTimeInfo1);
			item1.setEndTimeInfo(startTimeInfo1.cloneTimeInfo());
			
			subEntity.addHandShape(item1);

			// The i-th middle image sits at start plus i times the step, computed directly rather
			// than accumulated.
			int step = (event.getEndTimeInfo().getMovieTime() - event.getStartTimeInfo().getMovieTime())
					/ (handShapeImages.size() - 1);
			
			for (int i = 1; i < handShapeImages.size() - 1; i++) {

				HandShapeImage img = handShapeImages.get(i);
				SS3FieldValue value = img.getSS3FieldValue();
				String vid = value.getId();

				SS3Item item = new SS3Item();
				item.setId(vid);
				item.setImageID(value.getIid());

				TimeInfo startTimeInfo = event.getStartTimeInfo().cloneTimeInfo();
				startTimeInfo.setMovieTime(startTime + (i * step));
				
				item.setStartTimeInfo(startTimeInfo);
				item.setEndTimeInfo(startTimeInfo.cloneTimeInfo());

				subEntity.addHandShape(item);
			}

			HandShapeImage img2 = handShapeImages.get(handShapeImages.size() - 1);
			SS3FieldValue value2 = img2.getSS3FieldValue();
			String vid2 = value2.getId();

			SS3Item item2 = new SS3Item();
			item2.setId(vid2);
			item2.setImageID(value2.getIid());

			TimeInfo startTimeInfo2 = event.getEndTimeInfo().cloneTimeInfo();
			
			item2.setStartTimeInfo(startTimeInfo2);
			item2.setEndTimeInfo(startTimeInfo2.cloneTimeInfo());

			subEntity.addHandShape(item2);
		}

		hsEntity.setLockedGlossPhonAlignments(true);
		hsEntity.highlight();

		subEntity.determineParentEntity();
		hsEntity.determineParentEntity();

		return hsEntity;
	}

	/*
	 * add hand entity to the given hand field wrapper
	 */
	private ChainedEventsEntity addHandEntity(RightLeftHandFieldWrapper wrp, GlossChainedEventsEntity glsEntity,
			SignStreamSegmentPanel panel) {
		
	    // Creates a hand entity whose single text event copies the gloss text. The event spans
	    // from the initial hold's start, or else the text event's start, to the final hold's end,
	    // or else the text event's end. The method also locks the gloss's gloss/phonology
	    // alignments, gives the hand entity a fresh ID, adds it to the wrapper and points it at
	    // the gloss by ID.
	    ChainedEvent value = glsEntity.getTextValue();
		ChainedEvent initHold = glsEntity.getInitialHold();
		ChainedEvent finalHold = glsEntity.getFinalHold();

		glsEntity.setLockedGlossPhonAlignments(true);
		
		TimeInfo startTimeInfo;
		
		if (initHold != null) {
			startTimeInfo = initHold.getStartTimeInfo().cloneTimeInfo();
		} else {
			startTimeInfo = value.getStartTimeInfo().cloneTimeInfo();
		}

		TimeInfo endTimeInfo;
		
		if (finalHold != null) {
			endTimeInfo = finalHold.getEndTimeInfo().cloneTimeInfo();
		} else {
			endTimeInfo = value.getEndTimeInfo().cloneTimeInfo();
		}

		ChainedEventsCollection collection = new ChainedEventsCollection();
        
		GlossChainedEvent gEvent = new GlossChainedEvent(panel);
		gEvent.setStartTimeInfo(startTimeInfo);
		gEvent.setEndTimeInfo(endTimeInfo);
		gEvent.setText(value.getText());

		collection.setTextValueEvent(gEvent);
		
		ChainedEventsEntity handEntity = new ChainedEventsEntity(collection, panel, wrp.getField());
		handEntity.setID(Util.getUniqueNumber());
		handEntity.setField(wrp.getField());

		handEntity.determineParentEntity();
		wrp.addEventsEntity(handEntity);
		
		handEntity.setRefEntityId(glsEntity.getID());

		handEntity.highlight();
		handEntity.setLockedGlossPhonAlignments(true);
		
		return handEntity;
	}

	
	/*
	 * add specified main gloss (primary entry) and variant labels as a sign to
	 * the sign bank
	 */
	public void addToSignBank(String mainGlossStr, String variantStr) {

		// Adds a new main gloss, variant and occurrence to the local sign bank after three checks;
		// each failed check shows an error dialog and stops. The pair must not already exist, the
		// dominant hand needs at least one handshape, and a two-handed sign also needs one for the
		// non-dominant hand. It then writes the collection to localSignBank.xml, re-parses the
		// sign bank and confirms.
		SignBankCollection collection = SS3Singleton.getSignStreamApplication().getSignBankCollection();
		
		SignBankVariant matchingVariant = collection.contains(mainGlossStr, variantStr);

		if (matchingVariant != null) {
			String warningDialogText = "Sign already found in bank.\nPlease enter a different set of values";
			String warningTitleText = "Duplicate Sign";
			int optionType = JOptionPane.YES_NO_OPTION;
			int messageType = JOptionPane.ERROR_MESSAGE;
			String[] options = { "OK" };

			// In a headless environment showOptionDialog throws HeadlessException, and only an
			// empty line is printed.
			try {

				JOptionPane.showOptionDialog(this, warningDialogText, warningTitleText, optionType, messageType, null,
						options, options[0]);

			} catch (HeadlessException he) {
				System.out.println("");
			}

			return;
		}

		// -------------------------------------------------
		// check if enough handshapes were selected to add to sign bank
		// ------------------------------------------------
		ArrayList<HandShapeImage> domHandShapeImages;
		
		if (isDominantHandRight()) {
			domHandShapeImages = hshPanel.getSelectedRightHandshapesPane().getHandshapes();
		} else {
			domHandShapeImages = hshPanel.getSelectedLeftHandshapesPane().getHandshapes();
		}

		if (domHandShapeImages.size() < 1) {
		    
			String warningDialogText = "You must enter at least one handshape for the dominant hand before adding to the Sign Bank.";
			String warningTitleText = "Select Handshapes";
			int optionType = JOptionPane.YES_NO_OPTION;
			int messageType = JOptionPane.ERROR_MESSAGE;
			String[] options = { "OK" };

			try {

				JOptionPane.showOptionDialog(this, warningDialogText, warningTitleText, optionType, messageType, null,
						options, options[0]);

			} catch (HeadlessException he) {
				System.out.println("");
			}

			return;
		}

		if (hshPanel.isTwoHandedSelected())
		{
			ArrayList<HandShapeImage> nondomHandShapeImages;

			if (isDominantHandRight()) {
				nondomHandShapeImages = hshPanel.getSelectedLeftHandshapesPane().getHandshapes();
			} else {
				nondomHandShapeImages = hshPanel.getSelectedRightHandshapesPane().getHandshapes();
			}

			if (nondomHandShapeImages.size() < 1) {

				String warningDialogText = "You must enter at least one handshape for the nondominant hand before adding to the Sign Bank.";
				String warningTitleText = "Select Handshapes";
				int optionType = JOptionPane.YES_NO_OPTION;
				int messageType = JOptionPane.ERROR_MESSAGE;
				String[] options = { "OK" };

				try {

					JOptionPane.showOptionDialog(this, warningDialogText, warningTitleText, optionType, messageType, null,
							options, options[0]);

				} catch (HeadlessException he) {
					System.out.println("");
				}

				return;
			}
		}


		String resourceFilename = "localSignBank.xml";
		
		// Three fresh IDs are drawn. Only the occurrence ID is redrawn while the triple already
		// names an occurrence.
		String mgID = Util.getUniqueNumber();
		String varID = Util.getUniqueNumber();
		String occID = Util.getUniqueNumber();

		while (collection.getOccurrenceWithID(mgID, varID, occID) != null) {
		    
			occID = Util.getUniqueNumber();
		}

		// Main glosses are keyed by upper-case label, so an existing main gloss is reused and the
		// variant joins it. Only when none exists is a new one made with the fresh IDs.
		SignBankMainGloss mainGloss = collection.getMainGlossesList().get(mainGlossStr.toUpperCase());

		if (mainGloss == null) {

			mainGloss = new SignBankMainGloss(mgID, mainGlossStr.toUpperCase(), varID);
		}

		SignBankVariant newVariant = new SignBankVariant(mainGloss, varID, variantStr, occID, "1");
		SignBankOccurrence newOccurrence = new SignBankOccurrence(newVariant, occID);

		// -----------------------------------------
		// fill the occurrence and add it to the sign bank
		// -----------------------------------------
		
		ArrayList<HandShapeImage> domImages;
		ArrayList<HandShapeImage> nondomImages;

		if (isDominantHandRight()) {
			domImages = hshPanel.getSelectedRightHandshapesPane().getHandshapes();
			nondomImages = hshPanel.getSelectedLeftHandshapesPane().getHandshapes();
		} else {
			domImages = hshPanel.getSelectedLeftHandshapesPane().getHandshapes();
			nondomImages = hshPanel.getSelectedRightHandshapesPane().getHandshapes();
		}

		
		int domImagesSize = domImages.size();
		int nondomImagesSize = nondomImages.size();
		
		String domStartHS = null;
		String nondomStartHS = null;
		
		String domEndHS = null;
		String nondomEndHS = null;
		
		if (domImagesSize > 0) {
		    domStartHS = domImages.get(0).getSS3FieldValue().getLabel();
		    domEndHS = domImages.get(domImagesSize - 1).getSS3FieldValue().getLabel();
		}
		
		if (nondomImagesSize > 0) {
		    nondomStartHS = nondomImages.get(0).getSS3FieldValue().getLabel();
		    nondomEndHS = nondomImages.get(nondomImagesSize - 1).getSS3FieldValue().getLabel();
		}

		String participant = null;

		String signType = null;

		// The last true flag wins, giving the same strings that saveChanges compares with the
		// occurrence.
		if (hshPanel.isLexical()) {
			signType = "LEXICAL";
		}

		if (hshPanel.isFingerspelled()) {
			signType = "FINGERSPELLED";
		}

		if (hshPanel.isLoan()) {
			signType = "LOAN";
		}

		if (hshPanel.isNumber()) {
			signType = "NUMBER";
		}

		if (hshPanel.isClassifier()) {
			signType = "CLASSIFER";
		}
		
		if (hshPanel.isGesture()) {
			signType = "GESTURE";
		}

		String twoHanded = hshPanel.isTwoHandedSelected() ? "T" : "F";
		String passiveBaseArm = hshPanel.isPassiveBaseArm() ? "T" : "F";
		String markedHands = hshPanel.isMarkedNumberOfHands() ? "T" : "F";

		LeftRightHandshapesType leftRightHSType = hshPanel.getSelectedSameDifLeftRightHandshapes();
		StartEndHandshapesType startEndHSType = hshPanel.getSelectedSameDifStartEndHandshapes();
		
		StartEndHandshapesType startEndLeftHSType = hshPanel.getSelectedSameDifStartEndHandshapesL();
		StartEndHandshapesType startEndRightHSType = hshPanel.getSelectedSameDifStartEndHandshapesR();

		// Anything but SAME, ALT included, is stored as DIFFERENT. SAME stores the shared
		// start/end class and leaves the per-hand ones empty; the other case does the reverse.
		String leftRightHS = (leftRightHSType == LeftRightHandshapesType.SAME) ? "SAME" : "DIFFERENT";
		String startEndHS = "";
		String startEndLeftHS = "";
		String startEndRightHS = "";

		if (leftRightHSType == LeftRightHandshapesType.SAME) {
			startEndHS = (startEndHSType == StartEndHandshapesType.SAME) ? "SAME" : "DIFFERENT";
		} else {
			startEndLeftHS = (startEndLeftHSType == StartEndHandshapesType.SAME) ? "SAME" : "DIFFERENT";
			startEndRightHS = (startEndRightHSType == StartEndHandshapesType.SAME) ? "SAME" : "DIFFERENT";
		}

		newOccurrence.setSignBankResourceFileName(resourceFilename);
		
		newOccurrence.setDomStartHS(domStartHS);
		newOccurrence.setNondomStartHS(nondomStartHS);
		newOccurrence.setDomEndHS(domEndHS);
		newOccurrence.setNondomEndHS(nondomEndHS);
		newOccurrence.setParticipant(participant);
		newOccurrence.setSignType(signType);
		newOccurrence.setTwoHanded(twoHanded);
		newOccurrence.setPassiveBaseArm(passiveBaseArm);
		newOccurrence.setMarkedHands(markedHands);
		newOccurrence.setLeftRightHS(leftRightHS);
		newOccurrence.setStartEndHS(startEndHS);
		newOccurrence.setStartEndLeftHS(startEndLeftHS);
		newOccurrence.setStartEndRightHS(startEndRightHS);

		// The occurrence, variant and main gloss are put into their maps from the inside out, so
		// the collection written next contains the new sign.
		newVariant.getOccurrencesList().put(newOccurrence.getOccurrenceID(), newOccurrence);
		mainGloss.getVariantsList().put(newVariant.getVariantLabel(), newVariant);
		collection.getMainGlossesList().put(mainGloss.getMainGlossLabel(), mainGloss);

		SS3Singleton.getSignBankWriter().writeResourceToSignBank(collection, resourceFilename);

		SS3Singleton.getSignStreamApplication().parseSignBank();

		String warningDialogText = "Successfully added to sign bank.";
		String warningTitleText = "Added Sign";
		int optionType = JOptionPane.YES_NO_OPTION;
		int messageType = JOptionPane.INFORMATION_MESSAGE;
		String[] options = { "OK" };
		
		try {

			JOptionPane.showOptionDialog(this, warningDialogText, warningTitleText, optionType, messageType, null, options, options[0]);

		} catch (HeadlessException he) {
			System.out.println("");
		}
	}

	
	/*
	 * add entered main gloss (primary entry) and variant labels as a sign to
	 * the sign bank.
	 */
	public void addToSignBank() {


		String mainGlossStr = primaryEntryField.getText().trim();
		String variantStr = variantField.getText().trim();

		addToSignBank(mainGlossStr, variantStr);
	}
	
	
	/*
	 * populate dialog fields with information from a given sign bank occurrence
	 */
	public void populateFromSignBankOccurrence(SignBankOccurrence signBankOccurrence) {

		// Fills the panel from a sign-bank occurrence: labels, sign type, handedness, hand
		// options, handshape classes, and up to two handshapes per hand. Dominant and non-dominant
		// labels map to right and left by the dominant hand. They are then matched against the
		// default scheme's images for fields 1000 and 2000, and a label with no match is skipped.
		SignBankVariant parentVariant = signBankOccurrence.getParentVariant();
		
		SignBankMainGloss parentMainGloss = parentVariant.getParentMainGloss();

		String variantLabel = parentVariant.getVariantLabel().trim();
		String mainGlossLabel = parentMainGloss.getMainGlossLabel().trim();

		String domStartHS = signBankOccurrence.getDomStartHS();

		String nondomStartHS = signBankOccurrence.getNondomStartHS();
		String domEndHS = signBankOccurrence.getDomEndHS();
		String nondomEndHS = signBankOccurrence.getNondomEndHS();

		String signType = signBankOccurrence.getSignType();
		boolean twoHanded = signBankOccurrence.isTwoHanded();
		boolean passiveBaseArm = signBankOccurrence.isPassiveBaseArm();
		boolean markedHands = signBankOccurrence.isMarkedHands();

		String leftRightHS = signBankOccurrence.getLeftRightHS();
		String startEndHS = signBankOccurrence.getStartEndHS();
		
		String startEndLeftHS = signBankOccurrence.getStartEndLeftHS();
		String startEndRightHS = signBankOccurrence.getStartEndRightHS();

		ArrayList<HandShapeImage> selectedHandImagesRight = new ArrayList<HandShapeImage>();
		ArrayList<HandShapeImage> selectedHandImagesLeft = new ArrayList<HandShapeImage>();

		// The panes are emptied first, so an unmatched label leaves no image from the previous
		// selection.
		hshPanel.getHandShapeBean().setSelectedRightHandShapeImages(selectedHandImagesRight);
		hshPanel.getHandShapeBean().setSelectedLeftHandShapeImages(selectedHandImagesLeft);

		hshPanel.updateSelectedHandshapesPanels(selectedHandImagesRight, selectedHandImagesLeft);

		variantField.setText(variantLabel);
		primaryEntryField.setText(mainGlossLabel);

		// A null or unknown sign type sets no subtype flag.
		if (signType != null) {
			
			if (signType.equals("LEXICAL")) {

				hshPanel.setLexical(true);
			}

			if (signType.equals("FINGERSPELLED")) {

				hshPanel.setFingerspelled(true);
			}

			if (signType.equals("LOAN")) {

				hshPanel.setLoan(true);
			}

			if (signType.equals("NUMBER")) {

                hshPanel.setNumber(true);
            }

			
			if (signType.equals("CLASSIFIER")) {

				hshPanel.setClassifier(true);
			}

			
			if (signType.equals("GESTURE")) {

				hshPanel.setGesture(true);
			}
		}

		if (twoHanded) {
			hshPanel.selectTwoHanded();
		} else {
			hshPanel.selectOneHanded();
		}

		hshPanel.setPassiveBaseArmSelected(passiveBaseArm);
		hshPanel.setMarkedNumberOfHands(markedHands);
		
		if (leftRightHS != null ) {
			if (leftRightHS.equals("SAME")) {
				
				hshPanel.setSelectedSameDifLeftRightHandshapes(LeftRightHandshapesType.SAME);
				
				// For SAME, a non-empty right start/end class is applied as the shared class
				// first, and a non-empty shared class then overrides it.
				if (startEndRightHS != null && !startEndRightHS.isEmpty()) {

					if (startEndRightHS.equals("SAME")) {
						hshPanel.setSelectedSameDifStartEndHandShapes(StartEndHandshapesType.SAME);
					} else {
						hshPanel.setSelectedSameDifStartEndHandShapes(StartEndHandshapesType.DIFF);
					}
				}
				
				if (startEndHS != null && !startEndHS.isEmpty()) {

					if (startEndHS.equals("SAME")) {
						hshPanel.setSelectedSameDifStartEndHandShapes(StartEndHandshapesType.SAME);
					} else {
						hshPanel.setSelectedSameDifStartEndHandShapes(StartEndHandshapesType.DIFF);
					}
				}
				
			} else if (leftRightHS.equals("DIFFERENT")) {

				hshPanel.setSelectedSameDifLeftRightHandshapes(LeftRightHandshapesType.DIFF);
				
				if (startEndLeftHS != null && !startEndLeftHS.isEmpty()) {

					if (startEndLeftHS.equals("SAME")) {
						hshPanel.setSelectedSameDifStartEndHandshapesLeft(StartEndHandshapesType.SAME);
					} else {
						hshPanel.setSelectedSameDifStartEndHandshapesLeft(StartEndHandshapesType.DIFF);
					}
				}

				if (startEndRightHS != null && !startEndRightHS.isEmpty()) {

					if (startEndRightHS.equals("SAME")) {
						hshPanel.setSelectedSameDifStartEndHandshapesRight(StartEndHandshapesType.SAME);
					} else {
						hshPanel.setSelectedSameDifStartEndHandshapesRight(StartEndHandshapesType.DIFF);
					}
				}
			}
		}

		// ----------------------------------------------------
		// Initialize data structures/selected handshape
		// ----------------------------------------------------
		
		String rightStartHS;
		String rightEndHS;
		String leftStartHS;
		String leftEndHS;

		// For example, with left dominant the dominant start and end labels go to the left hand.
		if (isDominantHandRight()) {
		    
			rightStartHS = domStartHS;
			rightEndHS = domEndHS;

			leftStartHS = nondomStartHS;
			leftEndHS = nondomEndHS;

		} else {

			rightStartHS = nondomStartHS;
			rightEndHS = nondomEndHS;

			leftStartHS = domStartHS;
			leftEndHS = domEndHS;
		}

		// selectedHandImagesRight, selectedHandImagesLeft
		
		SS3CodingScheme cs = SS3Singleton.getSS3CodingSchemeCollection().getDefaultCodingScheme();

		ArrayList<SS3FieldValue> rightFieldValues = cs.getFieldImg("1000");
		ArrayList<SS3FieldValue> leftFieldValues = cs.getFieldImg("2000");

		SS3FieldValue rightHandStartValue = null;
		SS3FieldValue rightHandEndValue = null;

		SS3FieldValue leftHandStartValue = null;
		SS3FieldValue leftHandEndValue = null;

		// A null result from Util.matchSignBank leaves that slot empty, so a hand can end up with
		// zero, one or two images.
		rightHandStartValue = Util.matchSignBank(rightFieldValues, rightStartHS);

		if (rightHandStartValue != null) {
			
			HandShapeImage image = new HandShapeImage(rightHandStartValue, cs);
			selectedHandImagesRight.add(image);
		}

		rightHandEndValue = Util.matchSignBank(rightFieldValues, rightEndHS);

		if (rightHandEndValue != null) {
			
			HandShapeImage image = new HandShapeImage(rightHandEndValue, cs);
			selectedHandImagesRight.add(image);
		}

		leftHandStartValue = Util.matchSignBank(leftFieldValues, leftStartHS);

		if (leftHandStartValue != null) {
			
			HandShapeImage image = new HandShapeImage(leftHandStartValue, cs);
			selectedHandImagesLeft.add(image);
		}

		leftHandEndValue = Util.matchSignBank(leftFieldValues, leftEndHS);

		if (leftHandEndValue != null) {
			
			HandShapeImage image = new HandShapeImage(leftHandEndValue, cs);
			selectedHandImagesLeft.add(image);
		}

		// The bean is marked updated and given the new lists, and the panes are redrawn from the
		// same lists.
		hshPanel.getHandShapeBean().setUpdated(true);

		hshPanel.getHandShapeBean().setSelectedRightHandShapeImages(selectedHandImagesRight);
		hshPanel.getHandShapeBean().setSelectedLeftHandShapeImages(selectedHandImagesLeft);

		hshPanel.updateSelectedHandshapesPanels(selectedHandImagesRight, selectedHandImagesLeft);
		hshPanel.repaint();
		revalidate();
		repaint();
	}
	
	
	/*
	 * populate primary entry (main gloss) and variant(variant) labels with
	 * given parameters
	 */
	public void populateMainGlossAndVariantLabels(String mainGlossLabel, String variantLabel) {
        
		// Both labels must be given; if either is null, neither field changes. Values are trimmed
		// before display.
		if (mainGlossLabel == null || variantLabel == null) {
			return;
		}

		primaryEntryField.setText(mainGlossLabel.trim());
		variantField.setText(variantLabel.trim());
	}

	
	/*
	 * handle the enter, bypass, cancel, search and add sign bank button
	 * commands
	 */
	@Override
	public void actionPerformed(ActionEvent ae) {
		
		// Parses the command back into one of the code constants. Bypass saves without any
		// sign-bank check. Enter checks the sign bank only for lexical or number signs. Cancel
		// hides the dialog without saving, and the last two cases open the search dialog or add
		// the entered labels. Cases that reach the end refresh the sign-bank controls; early
		// returns skip that.
		String str = ae.getActionCommand();

		switch (Integer.parseInt(str)) {

		case (ENTER_BYPASS): {
			saveChanges();

			view.update();

			SS3Singleton.getSignStreamApplication().repaint();

			parent.setVisible(false);

			System.gc();

			break;
		}
		
		case (ENTER): {
		    
            SignBankCollection collection = null;

            String trimmedVariantStr = "";
            String originalVariantStr = "";
            
            /**
             * save changes to entities
             */
            if (hshPanel.isLexical() || hshPanel.isNumber()) {

                // For lexical and number signs, the variant text must be in the sign bank either
                // as typed or after Util.trimAsterisksAndPlusSigns. If neither form is found, the
                // user is told and nothing is saved.
                collection = SS3Singleton.getSignStreamApplication().getSignBankCollection();
                originalVariantStr = variantField.getText().trim();
                trimmedVariantStr = Util.trimAsterisksAndPlusSigns(originalVariantStr);

                SignBankVariant matchingVariant = collection.contains(trimmedVariantStr);
                SignBankVariant matchingOriginalVariant = collection.contains(originalVariantStr);

                if (matchingVariant == null && matchingOriginalVariant == null) {

                    String warningDialogText = "Sign was not found in the sign bank.\nPlease either search for an existing sign, or add a new one.";
                    String warningTitleText = "Sign Not Found";
                    int optionType = JOptionPane.YES_NO_OPTION;
                    int messageType = JOptionPane.ERROR_MESSAGE;
                    String[] options = { "OK" };

                    try {

                        JOptionPane.showOptionDialog(this, warningDialogText, warningTitleText, optionType, messageType, null,
                                options, options[0]);

                    } catch (HeadlessException he) {
                        System.out.println("");
                    }

                    return;
                }

                // Only a match on the text as typed tags the entity with sign-bank IDs. A match
                // found only after trimming saves without tags.
                if (matchingOriginalVariant == null) {

                    saveChanges();
                    
                } else {

                    saveChanges(matchingOriginalVariant);
                }
                
            } else {

                saveChanges();
            }

            view.update();

            SS3Singleton.getSignStreamApplication().repaint();

            parent.setVisible(false);

            System.gc();

            break;
		}
		
		case (CANCEL): {
			parent.setVisible(false);
			break;
		}
		
		case (SIGN_BANK): {    
           
		    SignBankCollection collection = SS3Singleton.getSignStreamApplication().getSignBankCollection();
            
            // The search dialog opens only if the sign bank can be accessed.
            if (!collection.canAccessSignBank()) {
                
                String warningDialogText = "An error occurred in accessing the sign bank.\nEither a sign bank file is missing, or a local file was not found.\nMake sure files are named exactly globalSignBank.xml and localSignBank.xml";
                String warningTitleText = "Cannot Access Sign Bank";
                int optionType = JOptionPane.YES_NO_OPTION;
                int messageType = JOptionPane.ERROR_MESSAGE;
                String[] options = { "OK" };

                try {
                    
                    JOptionPane.showOptionDialog(this, warningDialogText, warningTitleText, optionType, messageType, null, options, options[0]);
                    
                } catch (HeadlessException he) {
                    System.out.println("");
                }

                return;
            }
            
            String variantLabel = variantField.getText().trim();            
            
            // A new search dialog is built from the trimmed variant text and placed at x equal to
            // this panel's width and y 0.
            signBankDialog = new SignBankDialog(this, variantLabel);
            
            signBankDialog.setLocation(new Point(getWidth(), 0));
			signBankDialog.setVisible(true);
			
			break;
		}
		
		case (ADD_NEW): {
		    
		    // Adding is ignored for fingerspelled, gesture, loan and classifier signs.
		    if (hshPanel.isFingerspelled() || hshPanel.isGesture() || hshPanel.isLoan() || hshPanel.isClassifier()) {
		        
		        return;
            }
            
            SignBankCollection collection = SS3Singleton.getSignStreamApplication().getSignBankCollection();
            
            if (!collection.canAccessSignBank()) {
                
                String warningDialogText = "An error occurred in accessing the sign bank.\nEither a sign bank file is missing, or a local file was not found.\nMake sure files are named exactly globalSignBank.xml and localSignBank.xml";
                String warningTitleText = "Cannot Access Sign Bank";
                int optionType = JOptionPane.YES_NO_OPTION;
                int messageType = JOptionPane.ERROR_MESSAGE;
                String[] options = { "OK" };

                try {

                    JOptionPane.showOptionDialog(this, warningDialogText, warningTitleText, optionType, messageType, null,
                            options, options[0]);

                } catch (HeadlessException he) {
                    System.out.println("");
                }

                return;
            }
            
            // These upper-cased copies are used only for validation. addToSignBank re-reads the
            // fields, storing the variant as typed and the main gloss in upper case.
            String mainGlossStr = primaryEntryField.getText().toUpperCase().trim();
            String trimmedVariantStr = variantField.getText().toUpperCase().trim();

            if (mainGlossStr == null || mainGlossStr.isEmpty() || trimmedVariantStr == null || trimmedVariantStr.isEmpty()) {

                String warningDialogText = "Enter values for both variant and main gloss";
                String warningTitleText = "Enter Values";
                int optionType = JOptionPane.YES_NO_OPTION;
                int messageType = JOptionPane.ERROR_MESSAGE;
                String[] options = { "OK" };

                try {

                    JOptionPane.showOptionDialog(this, warningDialogText, warningTitleText, optionType, messageType, null,
                            options, options[0]);

                } catch (HeadlessException ex) {
                    System.out.println("");
                }

                primaryEntryField.requestFocus();
                
                return;
            }

            // Rejects any label containing a double quote, apostrophe, comma, exclamation mark or
            // angle bracket. For example, "IX-1,2" is refused.
            String regex = ".*[\"',!<>].*";

            if (mainGlossStr.matches(regex) || trimmedVariantStr.matches(regex)) {
                
                String warningDialogText = "Cannot enter these characters for main gloss or variant label:\n +  \"  '  ,  !  <  >";
                String warningTitleText = "Invalid Label";
                int optionType = JOptionPane.YES_NO_OPTION;
                int messageType = JOptionPane.ERROR_MESSAGE;
                String[] options = { "OK" };

                try {

                    JOptionPane.showOptionDialog(this, warningDialogText, warningTitleText, optionType, messageType, null,
                            options, options[0]);

                } catch (HeadlessException he) {
                    System.out.println("");
                }

                primaryEntryField.requestFocus();
                
                return;
            }
            
            addToSignBank();
            
            break;
		}
		}
		
		checkSignTypeAndUpdateSignBankFunctionality();

	}

	
	/*
	 * update sign bank functionality depending upon Lexical and Number status
	 */
	
	public void checkSignTypeAndUpdateSignBankFunctionality() {
	
		// Lexical or number enables the primary entry, search and add controls; fingerspelled,
		// gesture, loan or classifier disables them. With none of these set, the controls keep
		// their state.
		if (hshPanel.isLexical() || hshPanel.isNumber()) {
		    
			enableSignBankFunctionality(true);
			return;
		}

		if (hshPanel.isFingerspelled() || hshPanel.isGesture() || hshPanel.isLoan() || hshPanel.isClassifier()) {
			enableSignBankFunctionality(false);
		}
	}
	
	
	/*
	 * enable/disable all sign bank functionality depending upon the value of
	 * enabled
	 */
	public void enableSignBankFunctionality(boolean enabled) {
	
		// Enter and the variant field are left alone, so the gloss can still be edited and saved
		// while these controls are off.
		primaryEntryField.setEnabled(enabled);
		searchSignBank.setEnabled(enabled);
		addNewSign.setEnabled(enabled); 
	}

	/*
	 * return whether one handed option is selected
	 */
	public boolean isOneHandedSelected() {
		
		return hshPanel.isOneHandedSelected();
	}

	/*
	 * return whether two handed option is selected
	 */
	public boolean isTwoHandedSelected() {
		
		return hshPanel.isTwoHandedSelected();
	}
	
	/*
	 * return whether the dominant hand is the right one
	 */
	public boolean isDominantHandRight() {
		
		// Returns false both for "L" and before update has set the hand.
		return "R".equals(dominantHand);
	}
	
	/*
	 * return whether the current gloss is on the dominant hand field
	 */
	public boolean isCurrentGlossDominant() {
		// The current gloss is dominant when it lies on 10000 with right dominant, or on 10001
		// with left dominant.
		return (isDominantHandRight() && wrapper.getGlossField().getFieldID().equals("10000"))
	        || (!isDominantHandRight() && wrapper.getGlossField().getFieldID().equals("10001"));
	}

	
	/*
	 * return either "R" or "L" for dominant hand setting
	 */
	public String getDominantHand() {
		
		return this.dominantHand;
	}
	
	/*
	 * return reference to parent dialog
	 */
	public JDialog getParentDialog() {
		
		return parent;
	}
	
	/*
	 * return reference to selected enter button
	 */
	public JButton getEnterButton() {
		
		return enter;
	}
	
	/*
	 * return reference to the current active gloss entity
	 */
	public GlossChainedEventsEntity getCurrentGlossEntity() {
		
		return currentGlossEntity;
	}
	
	/*
	 * return the current sign type
	 */
	public SignType getCurrentSignType() {
		
		return currentSignType;
	}
	
	/**
	 * Replaces the type that the next save writes onto the sign-type layer.
	 */
	public void setCurrentSignType(SignType currentSignType){
		this.currentSignType = currentSignType;
	}
}

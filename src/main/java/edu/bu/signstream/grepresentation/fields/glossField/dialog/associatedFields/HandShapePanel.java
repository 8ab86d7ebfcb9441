/*
 * Lets the user set, for one gloss entry, the sign type, whether the sign is one- or two-handed,
 * the same/different handshape choices, and the handshapes for each hand, which are picked in
 * separate palette dialogs. The constructor copies the form bean from AssociatedFieldsPanel into a
 * working HandShapeBean, wires listeners, runs populate() to set the controls from the selected
 * entity's GlossEntityProperties, then runs init() to build the layout. init() also creates the
 * two SelectedHandshapesPanel strips (rhPanel, lhPanel) from the working bean's lists, so it must
 * run before any code that reads those panels. Many state changes rebuild the panel with
 * removeAll() followed by init(). Handshape lists move between the panels, the working bean and
 * the form bean, and selectedHandshapesPanelUpdated() turns the parent's Enter button on or off
 * from them.
 */
package edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields;

import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingScheme;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3FieldValue;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes.CSHandShapeItem;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes.CSHandShapeTemplate;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.handShapes.CSHandShapeTemplates;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.GlossFieldWrapper;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.LeftRightHandshapesType;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.handshapeTypes.StartEndHandshapesType;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes.DblHandshapeDialog;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes.HandShapesPaletteFormBean;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.handShapes.HandshapeDialog;
import edu.bu.signstream.grepresentation.fields.handShapeField.dialogs.HandShapeImage;
import edu.bu.signstream.grepresentation.fields.handShapeField.dialogs.SelectedHandshapesPanel;
import edu.bu.signstream.grepresentation.fields.nonManualField.GlossEntityProperties;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignType;
import edu.bu.signstream.grepresentation.listener.WeakActionListener;
import edu.bu.signstream.grepresentation.listener.WeakItemListener;
import edu.bu.signstream.grepresentation.reguestsHandler.SS3Singleton;
import edu.bu.signstream.ui.ButtonPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Panel for "hand shapes" in the gloss area of the SignStream Gloss Edit dialog.
 */
public class HandShapePanel extends JPanel implements ItemListener, ActionListener {
	/**
	 * Serial version UID
	 */
	private static final long serialVersionUID = 1L;
	
	/** Right hand title */
	public static final String RIGHT_HAND_TITLE = "Right Hand";
	
	/** Left hand title */
	public static final String LEFT_HAND_TITLE = "Left Hand";
	
	/**
	 * Title given to the shared palette when a two-handed sign uses the same or alternating
	 * handshapes, so one palette serves both hands.
	 */
	public static final String RIGHT_N_LEFT_HANDS_TITLE = "Right and Left Hands";

	/** Parent dialog */
	private JDialog parentDialog = null;

	/**
	 * The six sign-type radios join one ButtonGroup in the constructor, so at most one is
	 * selected. Their action commands carry the FINGERSPELLED..NUMBER constants, which
	 * actionPerformed dispatches on.
	 */
	private final JRadioButton fingerspelled = new JRadioButton("Fingerspelled");
	private final JRadioButton loan = new JRadioButton("Loan sign");
	private final JRadioButton number = new JRadioButton("Number");

	private final JRadioButton lexical = new JRadioButton("Lexical sign");
	private final JRadioButton classifier = new JRadioButton("Classifier");
	private final JRadioButton gesture = new JRadioButton("Gesture");
	/**
	 * The name-sign checkbox is outside the sign-type group and has no listener. Its state is read
	 * and written only through isNameSign and setNameSign.
	 */
	private final JCheckBox nameSign = new JCheckBox("Name sign");

	/** Radio button for one handed sign */
	private JRadioButton oneHanded = new JRadioButton("One-handed");

	/** Radio button for two handed sign */
	private JRadioButton twoHanded = new JRadioButton("Two-handed");

	/** Radio button for dominant hand one-handed sign */
	private JRadioButton dominantHand = new JRadioButton("Dominant Hand");

	/** Radio button for non-dominant hand one-handed sign */
	private JRadioButton nonDominantHand = new JRadioButton("Non-Dominant Hand");

	/** Select handshapes button */
	private JButton selectHandshapes = new JButton("Select handshapes");

	/** Clear handshapes button */
	private JButton clearHandshapes = new JButton("Clear");

	/** Associated fields panel object */
	private AssociatedFieldsPanel associatedFieldsPanel = null;
	
	/** One-frame gloss */
	private JCheckBox oneFrameGloss = new JCheckBox("One-Frame Gloss");
	
	/** Marked form */
	private JCheckBox markedForm = new JCheckBox("Marked # of Hands");
	
	/** Passive base arm */
	private JCheckBox passiveBaseArm = new JCheckBox("Passive base arm");

	/** Same different hands combo box */
	private JComboBox<LeftRightHandshapesType> sameDifLeftRightHandshapes = new JComboBox<>(LeftRightHandshapesType.values());

	/** Same different hands combo box */
	private JComboBox<StartEndHandshapesType> sameDifStartEndHandshapes = new JComboBox<>(StartEndHandshapesType.values());

	/** Same different hands combo box */
	private JComboBox<StartEndHandshapesType> sameDifStartEndHandshapesL = new JComboBox<>(StartEndHandshapesType.values());

	/** Same different hands combo box */
	private JComboBox<StartEndHandshapesType> sameDifStartEndHandshapesR = new JComboBox<>(StartEndHandshapesType.values());

	/** Constant denoting one handed sign selection */
	private final int ONE_HANDED = 1;

	/** Constant denoting two handed sign selection */
	private final int TWO_HANDED = 2;

	/** One handed F.H. constant id */
	private final int ONE_HND_R = 3;

	/** One handed N.F.H. constant id */
	private final int ONE_HND_L = 4;
	
	/**
	 * Sign-type command values 5 to 10 are kept apart from the button commands 0 and 1, so
	 * actionPerformed's single switch can tell every source apart.
	 */
	private final int FINGERSPELLED = 5;
	private final int LOAN = 6;
	private final int LEXICAL = 7;
	private final int CLASSIFIER = 8;
	private final int GESTURE = 9;
	private final int NUMBER = 10;

	/** Constant denoting select handshapes button action selection */
	private final int SELECT_HANDSHAPES = 0;

	/**
	 * Constant denoting when clear handshapes button action is selected.
	 */
	private final int CLEAR_HANDSHAPES = 1;

	/**
	 * Button group for the one-handed and two-handed buttons
	 */
	private ButtonGroup grp1 = new ButtonGroup();

	/**
	 * Button group for the two one-hand buttons
	 */
	private ButtonGroup oneHndGrp = new ButtonGroup();

	/** Handshape form bean object */
	private HandShapeFormBean hshFormBean;

	/** HandShape bean */
	private HandShapeBean bean;

	/** GlossChainedEventsEntity */
	private GlossChainedEventsEntity selectedEntity = null;

	/** Wrapper object for a gloss field */
	private GlossFieldWrapper wrapper = null;

	/** South of panel panel */
	private JPanel southPanel = null;

	/** Selected left handshapes panel */
	private SelectedHandshapesPanel lhPanel = null;

	/** Selected right handshapes panel */
	private SelectedHandshapesPanel rhPanel = null;

	/**
	 * Corresponds with the selected palette index
	 */
	private int selectedIndex = -1;

	/**
	 * The combo listeners are held in fields because the combos only receive them wrapped in
	 * WeakActionListener. populate also reaches the left/right listener through this field to set
	 * its ignore flag.
	 */
	private SameHandshapesLeftRightComboBoxListener sameDifLeftRightHandshapesComboBoxListener = null;

	private SameHandshapesStartEndComboBoxListener sameDifStartEndHandshapesComboBoxListener = null;

	private SameHandshapesStartEndRightComboBoxListener sameDifStartEndHandshapesRightComboBoxListener = null;

	private SameHandshapesStartEndLeftComboBoxListener sameDifStartEndHandshapesLeftComboBoxListener = null;

	/**
	 * Order matters here. The bean is copied first, listeners and sizes are set next, and populate
	 * runs before init because init picks which combos to lay out from the radio states that
	 * populate selects.
	 */
	public HandShapePanel(AssociatedFieldsPanel associatedFieldsPanel) {
		super();
		this.associatedFieldsPanel = associatedFieldsPanel;
		parentDialog = associatedFieldsPanel.getParentDialog();
		hshFormBean = associatedFieldsPanel.getHandShapeFormBean();

		bean = new HandShapeBean();
		bean.setSelectedRightHandShapeImages(hshFormBean.getSelectedRightHandShapeImages());
		bean.setSelectedLeftHandShapeImages(hshFormBean.getSelectedLeftHandShapeImages());
		bean.setType(hshFormBean.getType());
		bean.setRightHandSelected(hshFormBean.isRightHandSelected());

		wrapper = hshFormBean.getGlsFieldWrapper();

		// The selected events entity from the media toolbar singleton is cast to
		// GlossChainedEventsEntity, so it must be a gloss entity when this panel is built.
		selectedEntity = (GlossChainedEventsEntity) SS3Singleton.getMediaToolBar(null).getSelectedEventsEntity();

        // Item listeners fire on both selection and deselection. The dominant and non-dominant
        // radios are registered too, but their commands reach no case in itemStateChanged.
        oneHanded.addItemListener(new WeakItemListener(this, oneHanded));
		twoHanded.addItemListener(new WeakItemListener(this, twoHanded));
		dominantHand.addItemListener(new WeakItemListener(this, dominantHand));
		nonDominantHand.addItemListener(new WeakItemListener(this, nonDominantHand));

		// itemStateChanged has no case for ONE_HND_R and ONE_HND_L, so events from these radios
		// fall through its switch.
		dominantHand.setActionCommand("" + ONE_HND_R);
		nonDominantHand.setActionCommand("" + ONE_HND_L);

		// Each command is the decimal string of its constant, such as "1" for ONE_HANDED, so the
		// handlers can get it back with Integer.parseInt.
		oneHanded.setActionCommand("" + ONE_HANDED);
		twoHanded.setActionCommand("" + TWO_HANDED);
		
		fingerspelled.setActionCommand("" + FINGERSPELLED);
		loan.setActionCommand("" + LOAN);
		lexical.setActionCommand("" + LEXICAL);
		classifier.setActionCommand("" + CLASSIFIER);
		gesture.setActionCommand("" + GESTURE);
		number.setActionCommand("" + NUMBER);
		
		// Sign-type radios use action listeners, which fire on user clicks but not on setSelected
		// calls. For that reason setFingerspelled and the like do not run the sign-type logic in
		// actionPerformed.
		fingerspelled.addActionListener(new WeakActionListener(this, fingerspelled));
		loan.addActionListener(new WeakActionListener(this, loan));
		number.addActionListener(new WeakActionListener(this, number));
		
		lexical.addActionListener(new WeakActionListener(this, lexical));
		classifier.addActionListener(new WeakActionListener(this, classifier));
		gesture.addActionListener(new WeakActionListener(this, gesture));

		selectHandshapes.setActionCommand("" + SELECT_HANDSHAPES);
		clearHandshapes.setActionCommand("" + CLEAR_HANDSHAPES);

		selectHandshapes.addActionListener(new WeakActionListener(this, selectHandshapes));
		clearHandshapes.addActionListener(new WeakActionListener(this, clearHandshapes));

		sameDifLeftRightHandshapes.setRenderer(new CenteredTextCellRenderer());
		sameDifStartEndHandshapes.setRenderer(new CenteredTextCellRenderer());
		sameDifStartEndHandshapesL.setRenderer(new CenteredTextCellRenderer());
		sameDifStartEndHandshapesR.setRenderer(new CenteredTextCellRenderer());

		// Keeps the combo's font family and style but forces 10-point text on all four combos,
		// before any preferred sizes are measured.
		Font cFont = sameDifLeftRightHandshapes.getFont();
		Font font = new Font(cFont.getName(), cFont.getStyle(), 10);
		sameDifLeftRightHandshapes.setFont(font);
		sameDifStartEndHandshapes.setFont(font);
		sameDifStartEndHandshapesL.setFont(font);
		sameDifStartEndHandshapesR.setFont(font);

		// Width w is the wider of the right and left start/end combos. d spans two such combos
		// plus a 10-pixel gap, and dd is one combo plus 5. For example, R at 90 and L at 95 give w
		// = 95, d = 200 wide and dd = 100 wide, so the single combos line up with the L/R pair
		// beneath them.
		Dimension d1 = sameDifLeftRightHandshapes.getPreferredSize();
		int w0 = sameDifStartEndHandshapesR.getPreferredSize().width;
		int w1 = sameDifStartEndHandshapesL.getPreferredSize().width;
		int w = (w0 > w1) ? w0 : w1;
		Dimension d = new Dimension(2 * w + 10, d1.height);
		Dimension dd = new Dimension(w + 5, d1.height);

		// The left/right combo's listener is kept in a field before being wrapped, so populate can
		// switch its ignore flag on and off.
		sameDifLeftRightHandshapes.setPreferredSize(d);
		sameDifLeftRightHandshapes.setMaximumSize(d);
		sameDifLeftRightHandshapesComboBoxListener = new SameHandshapesLeftRightComboBoxListener(this);
		sameDifLeftRightHandshapes.addActionListener(new WeakActionListener(sameDifLeftRightHandshapesComboBoxListener,
                sameDifLeftRightHandshapes));

		sameDifStartEndHandshapes.setPreferredSize(d);
		sameDifStartEndHandshapes.setMinimumSize(d);
		sameDifStartEndHandshapesComboBoxListener = new SameHandshapesStartEndComboBoxListener(this);
		sameDifStartEndHandshapes.addActionListener(new WeakActionListener(sameDifStartEndHandshapesComboBoxListener,
                sameDifStartEndHandshapes));

		// The right start/end combo labels each item with its toString() plus " (R)", so it can be
		// told apart from the left combo, which shows the same enum values.
		sameDifStartEndHandshapesR.setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				JLabel comp = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				comp.setText(value.toString()+" (R)");
				return comp;
			}
		});
		
		sameDifStartEndHandshapesR.setMinimumSize(dd);
		sameDifStartEndHandshapesR.setSize(dd);
		sameDifStartEndHandshapesR.setPreferredSize(dd);

		sameDifStartEndHandshapesRightComboBoxListener = new SameHandshapesStartEndRightComboBoxListener(this);
		sameDifStartEndHandshapesR.addActionListener(new WeakActionListener(sameDifStartEndHandshapesRightComboBoxListener,
                sameDifStartEndHandshapesR));

		// The left start/end combo labels each item the same way with " (L)".
		sameDifStartEndHandshapesL.setRenderer(new DefaultListCellRenderer() {
			@Override
			public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				JLabel comp = (JLabel)super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				comp.setText(value.toString()+" (L)");
				return comp;
			}
		});

		sameDifStartEndHandshapesL.setMinimumSize(dd);
		sameDifStartEndHandshapesL.setSize(dd);
		sameDifStartEndHandshapesL.setPreferredSize(dd);

		sameDifStartEndHandshapesLeftComboBoxListener = new SameHandshapesStartEndLeftComboBoxListener(this);
		sameDifStartEndHandshapesL.addActionListener(new WeakActionListener(sameDifStartEndHandshapesLeftComboBoxListener,
                sameDifStartEndHandshapesL));

		// The two one-hand radios get the same dd size as the L/R combos and centred text, so they
		// line up in the same grid columns.
		dominantHand.setMinimumSize(dd);
		dominantHand.setSize(dd);
		dominantHand.setPreferredSize(dd);
		dominantHand.setHorizontalAlignment(SwingConstants.CENTER);
		
		nonDominantHand.setMinimumSize(dd);
		nonDominantHand.setSize(dd);
		nonDominantHand.setPreferredSize(dd);
		nonDominantHand.setHorizontalAlignment(SwingConstants.CENTER);

		// grp1 keeps oneHanded and twoHanded exclusive, and oneHndGrp does the same for the
		// dominant and non-dominant radios.
		grp1.add(oneHanded);
		grp1.add(twoHanded);

		oneHndGrp.add(nonDominantHand);
		oneHndGrp.add(dominantHand);
		
		// The group is local: it only needs to exist to keep the sign types exclusive. No sign
		// type is selected initially.
		ButtonGroup signTypeGroup = new ButtonGroup();
		signTypeGroup.add(fingerspelled);
		signTypeGroup.add(loan);
		signTypeGroup.add(number);
		signTypeGroup.add(lexical);
		signTypeGroup.add(classifier);
		signTypeGroup.add(gesture);

		setPreferredSize(new Dimension(500, 340));

		// populate() must come before init() so that the hand-count radios and combo indexes are
		// set when init decides which combos to lay out.
		populate();
		init();
	}// End of constructor

	/**
	 * Update
	 */
	public void update() {
		// Reloads everything from the parent's current form bean, for reuse of the panel on a
		// different entity. It needs lhPanel and rhPanel to exist, which holds once the
		// constructor's init() has run.
		hshFormBean = associatedFieldsPanel.getHandShapeFormBean();

		bean.setSelectedRightHandShapeImages(hshFormBean.getSelectedRightHandShapeImages());
		bean.setSelectedLeftHandShapeImages(hshFormBean.getSelectedLeftHandShapeImages());
		bean.setType(hshFormBean.getType());
		bean.setRightHandSelected(hshFormBean.isRightHandSelected());

		wrapper = hshFormBean.getGlsFieldWrapper();

		selectedEntity = (GlossChainedEventsEntity) SS3Singleton.getMediaToolBar(null).getSelectedEventsEntity();

		// The copy constructors give the strips their own lists, separate from the form bean's
		// list instances.
		ArrayList<HandShapeImage> rhImages = new ArrayList<>(hshFormBean.getSelectedRightHandShapeImages());
		ArrayList<HandShapeImage> lhImages = new ArrayList<>(hshFormBean.getSelectedLeftHandShapeImages());

		lhPanel.setHandshapes(lhImages);
		lhPanel.repaint();
		lhPanel.revalidate();

		rhPanel.setHandshapes(rhImages);
		rhPanel.repaint();
		rhPanel.revalidate();

		populate();

		// removeAll() must precede init(), because init() adds a new center panel and south panel
		// each time. Without it the old ones would remain in this container.
		removeAll();
		init();

		repaint();
		revalidate();
	}// End of update()

	/**
	 * Pushes new right and left handshape lists into both strips and the form bean, then
	 * re-evaluates the Enter button through selectedHandshapesPanelUpdated().
	 */
	public void updateSelectedHandshapesPanels(ArrayList<HandShapeImage> rightHandshapes, ArrayList<HandShapeImage> leftHandshapes) {
		rhPanel.setHandshapes(rightHandshapes);
		rhPanel.repaint();
		rhPanel.revalidate();

		lhPanel.setHandshapes(leftHandshapes);
		lhPanel.repaint();
		lhPanel.revalidate();
				
		hshFormBean.setSelectedRightHandShapeImages(rightHandshapes);
		hshFormBean.setSelectedLeftHandShapeImages(leftHandshapes);

		selectedHandshapesPanelUpdated();
	}// End of updateSelectedHandshapesPanels

	/**
	 * Clean
	 */
	public void clean() {
		rhPanel.clean();
		lhPanel.clean();
		oneHanded.removeItemListener(this);
		twoHanded.removeItemListener(this);
		dominantHand.removeItemListener(this);
		nonDominantHand.removeItemListener(this);
		sameDifLeftRightHandshapes.removeActionListener(sameDifLeftRightHandshapesComboBoxListener);
	}// End of clean()

	/**
	 * Returns null when the combo has no selection, and otherwise the item's toString() text.
	 */
	public String getSelectedSameDifLeftRightHandshapesStr() {
		Object selected = sameDifLeftRightHandshapes.getSelectedItem();
		return selected == null ? null : selected.toString();
	}// End of getSelectedSameDifLeftRightHandshapesStr()

	/**
	 * The cast holds because the combo is built only from LeftRightHandshapesType values.
	 */
	public LeftRightHandshapesType getSelectedSameDifLeftRightHandshapes() {
		return (LeftRightHandshapesType) sameDifLeftRightHandshapes.getSelectedItem();
	}// End of getSelectedSameDifLeftRightHandshapes()

	public void setSelectedSameDifLeftRightHandshapes(LeftRightHandshapesType type) {
		sameDifLeftRightHandshapes.setSelectedItem(type);
	}// End of setSelectedSameDifLeftRightHandshapes(LeftRightHandshapesType)

	public StartEndHandshapesType getSelectedSameDifStartEndHandshapes() {
		return (StartEndHandshapesType) sameDifStartEndHandshapes.getSelectedItem();
	}// End of getSelectedSameDifStartEndHandshapes()

	public void setSelectedSameDifStartEndHandShapes(StartEndHandshapesType type) {
		sameDifStartEndHandshapes.setSelectedItem(type);
	}// End of setSelectedSameDifStartEndHandShapes(StartEndHandshapesType);

	/**
	 * Only toggles visibility. The grid position set by init() is unchanged, so a hidden combo
	 * keeps its cell.
	 */
	public void setSelectedSameDifStartEndHandshapesVisible(boolean visible) {
		sameDifStartEndHandshapes.setVisible(visible);
	}// End of setSelectedSameDifStartEndHandshapesVisible(boolean)

	public StartEndHandshapesType getSelectedSameDifStartEndHandshapesL() {
		return (StartEndHandshapesType) sameDifStartEndHandshapesL.getSelectedItem();
	}// End of getSelectedSameDifStartEndHandshapesL()

	public void setSelectedSameDifStartEndHandshapesLeft(StartEndHandshapesType type) {
		sameDifStartEndHandshapesL.setSelectedItem(type);
	}// End of setSelectedSameDifStartEndHandshapesLeft(StartEndHandshapesType);

	public void setSelectedSameDifStartEndHandshapesLeftVisible(boolean visible) {
		sameDifStartEndHandshapesL.setVisible(visible);
	}// End of setSelectedSameDifStartEndHandshapesLeftVisible(boolean)

	public StartEndHandshapesType getSelectedSameDifStartEndHandshapesR() {
		return (StartEndHandshapesType) sameDifStartEndHandshapesR.getSelectedItem();
	}// End of getSelectedSameDifStartEndHandshapesR()

	public void setSelectedSameDifStartEndHandshapesRight(StartEndHandshapesType type) {
		sameDifStartEndHandshapesR.setSelectedItem(type);
	}// End of setSelectedSameDifStartEndHandshapesRight(StartEndHandshapesType);

	public void setSelectedSameDifStartEndHandshapesRightVisible(boolean visible) {
		sameDifStartEndHandshapesR.setVisible(visible);
	}// End of setSelectedSameDifStartEndHandshapesRightVisible(boolean)

	public void setOneFrameGloss(boolean selected) {
		oneFrameGloss.setSelected(selected);
	}// End of setOneFrameGloss(boolean)

	public boolean isOneFrameGloss() {
		return oneFrameGloss.isSelected();
	}// End of isOneFrameGloss()

	public void setMarkedNumberOfHands(boolean selected) {
		markedForm.setSelected(selected);
	}// End of setMarkedNumberOfHands(boolean)

	public boolean isMarkedNumberOfHands() {
		return markedForm.isSelected();
	}// End of isMarkedNumberOfHands()

	/**
	 * Enabling and selecting are separate: the sign-type handlers disable the checkbox while it
	 * may still be checked, and populate sets its checked state from the entity.
	 */
	public void setPassiveBaseArmEnabled(boolean enable) {
		passiveBaseArm.setEnabled(enable);
	}// End of setPassiveBaseArmEnabled(boolean)

	public void setPassiveBaseArmSelected(boolean selected) {
		passiveBaseArm.setSelected(selected);
	}// End of setPassiveBaseArmSelected(boolean)

	public boolean isPassiveBaseArm() {
		return passiveBaseArm.isSelected();
	}// End of isPassiveBaseArm()

	public boolean isTwoHanded() {
		return twoHanded.isSelected();
	}// End of isTwoHanded()

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}// End of setSelectedIndex(int);

	/**
	 * setSelected on a grouped radio fires an item event, so this runs itemStateChanged's
	 * ONE_HANDED branch when the state actually changes. That branch may open the discard
	 * confirmation.
	 */
	public void selectOneHanded() {
		oneHanded.setSelected(true);
	}

	/**
	 * Likewise runs the TWO_HANDED branch of itemStateChanged, which resets the combos and
	 * rebuilds the layout.
	 */
	public void selectTwoHanded() {
		twoHanded.setSelected(true);
	}// End of selectTwoHanded();

	/**
	 * Getter for the hand shape form bean
	 *
	 * @return
	 */
	public HandShapeFormBean getHandShapeFormBean() {
		return hshFormBean;
	}// End of getHandShapeFormBean()

	/**
	 * Getter for the left handshapes panel
	 *
	 * @return
	 */
	public SelectedHandshapesPanel getSelectedLeftHandshapesPane() {
		return lhPanel;
	}// End of getSelectedLeftHandshapesPane()

	/**
	 * Getter for the right handshapes panel
	 *
	 * @return
	 */
	public SelectedHandshapesPanel getSelectedRightHandshapesPane() {
		return rhPanel;
	}// End of getSelectedRightHandshapesPane()

	/**
	 * Method to render the selected images panel
	 *
	 * @return
	 */
	private JPanel selectedImagesPanel() {
		SS3CodingScheme scheme = hshFormBean.getSS3CodingScheme();
		JLabel domLbl = new JLabel("Dominant Hand");
		JLabel ndomLbl = new JLabel("Non-Dominant Hand");
		Border border = null;
		
		ArrayList<HandShapeImage> rhList = bean.getSelectedRightHandShapeImages();
		rhPanel = new SelectedHandshapesPanel(rhList, scheme,this);
		border = BorderFactory.createLineBorder(Color.black);
		rhPanel.setBorder(border);
		
		ArrayList<HandShapeImage> lhList = bean.getSelectedLeftHandShapeImages();
		lhPanel = new SelectedHandshapesPanel(lhList, scheme,this);
		border = BorderFactory.createLineBorder(Color.black);
		lhPanel.setBorder(border);
		
		SelectedHandshapesPanel domSHPanel;
		SelectedHandshapesPanel ndomSHPanel;
		// The row order follows the dominant hand, while the fields rhPanel and lhPanel keep
		// pointing at the right and left strips.
		if(associatedFieldsPanel.isDominantHandRight()) {
			domSHPanel = rhPanel;
			ndomSHPanel = lhPanel;
		} else {
			domSHPanel = lhPanel;
			ndomSHPanel = rhPanel;			
		}// End of if / else
		
		JPanel panel = new JPanel();

		GridBagLayout gridBag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		panel.setLayout(gridBag);

		// First row: the Dominant Hand label in column 0, taking half of the extra width.
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.ipady = 0;
		c.weightx = 0.5;
		gridBag.setConstraints(domLbl, c);
		panel.add(domLbl, c);

		// The Clear button sits top-right in column 1, after two blank labels inside the
		// ButtonPanel. The anchor is restored to CENTER so that later rows are not pushed right.
		c.gridx = 1;
		ButtonPanel buttonPanel = new ButtonPanel();
		buttonPanel.add(new JLabel(" "));
		buttonPanel.add(new JLabel(" "));
		buttonPanel.add(clearHandshapes);
		c.anchor = GridBagConstraints.NORTHEAST;
		panel.add(buttonPanel,c);
		c.anchor = GridBagConstraints.CENTER;

		// Later rows use gridy RELATIVE to stack below the previous row and span three columns.
		// ipadx 300 and ipady 28 give each strip room for a row of handshape icons.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridx = 0;
		c.gridy = GridBagConstraints.RELATIVE;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipady = 28;
		c.ipadx = 300;
		c.weightx = 0;
		c.gridwidth = 3;
		gridBag.setConstraints(rhPanel, c);
		// add() without constraints uses the constraints stored with setConstraints for that
		// component. GridBagLayout reads them at layout time, so each strip gets the set
		// registered for it, in whichever row it lands.
		panel.add(domSHPanel);

		c.gridx = 0;
		c.gridy = GridBagConstraints.RELATIVE;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipady = 0;
		// weighty 1 on the Non-Dominant Hand label row gives that row the spare vertical space.
		c.weighty = 1;
		c.ipady = 10;
		c.weightx = 0;
		c.gridwidth = 3;
		gridBag.setConstraints(ndomLbl, c);
		panel.add(ndomLbl);

		c.gridx = 0;
		c.gridy = GridBagConstraints.RELATIVE;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.ipady = 28;
		c.ipadx = 300;
		c.weightx = 0;
		c.gridwidth = 3;
		gridBag.setConstraints(lhPanel, c);
		panel.add(ndomSHPanel);

		panel.setBorder(BorderFactory.createTitledBorder("Selected Handshapes"));

		return panel;
	}// End of selectedImagesPanel()

	/**
	 * Method to return the hand shape bean
	 *
	 * @return HandShapeBean
	 */
	public HandShapeBean getHandShapeBean() {
		ArrayList<HandShapeImage> rhList = rhPanel.getHandshapes();
		ArrayList<HandShapeImage> lhList = lhPanel.getHandshapes();
		bean.setSelectedRightHandShapeImages(rhList);
		bean.setSelectedLeftHandShapeImages(lhList);
		return bean;
	}// End of getHandShapeBean()

	/**
	 * Method to pre-populate the dialog
	 */
	private void populate() {
		sameDifLeftRightHandshapesComboBoxListener.setIgnoreFlag(true);
		// The entity is read again from the toolbar rather than from selectedEntity. Its
		// properties drive every control set below.
		String fieldID = wrapper.getField().getFieldID();
		GlossChainedEventsEntity entity = (GlossChainedEventsEntity) SS3Singleton.getMediaToolBar(null).getSelectedEventsEntity();

		GlossEntityProperties properties = entity.getGlossEntityProperties();

		String startEndHandshape = properties.getStartEndHandshape();
		String startEndHandshapeLeft = properties.getStartEndHandshapeLeftHand();
		String startEndHandshapeRight = properties.getStartEndHandshapeRightHand();

		twoHanded.setEnabled(true);

		// The hand radio follows the field ID and the dominant side. With the dominant hand on the
		// right, field "10000" selects dominantHand. With it on the left, field "10001" selects
		// dominantHand. Any other ID selects nonDominantHand.
		if(associatedFieldsPanel.isDominantHandRight()) {
			if(fieldID.equals("10000")) {
				dominantHand.setSelected(true);
			} else {
				nonDominantHand.setSelected(true);
			}// End of if / else
		} else {
			if(fieldID.equals("10001")) {
				dominantHand.setSelected(true);
			} else {
				nonDominantHand.setSelected(true);
			}// End of if / else
		}// End of if / else

		// Both hand radios are disabled right after being set, so the hand is fixed by the field
		// and the user cannot change it.
		dominantHand.setEnabled(false);
		nonDominantHand.setEnabled(false);
		
		// One-frame gloss is shown from the properties but disabled, so this panel displays it
		// without editing it.
		oneFrameGloss.setSelected(properties.isOneFrameGloss());
		oneFrameGloss.setEnabled(false);

		// Mapping: an empty or null classification sets both combos to index 0. SAME_HANDSHAPES_LR
		// gives left/right index 0, ALTERNATING gives 1 and DIFFERENT gives 2, each compared
		// case-insensitively. Any other value leaves the combos as they were.
		String twoHandedHandshapesClassification = properties.getTwoHandedHandshapesClassification();

		if(properties.isTwoHanded()) {
			twoHanded.setSelected(true);

			if(twoHandedHandshapesClassification == null || twoHandedHandshapesClassification.trim().length() == 0) {
				sameDifLeftRightHandshapes.setSelectedIndex(0);
				sameDifStartEndHandshapes.setSelectedIndex(0);
			} else if(twoHandedHandshapesClassification.equalsIgnoreCase(GlossEntityProperties.SAME_HANDSHAPES_LR)) {
				sameDifLeftRightHandshapes.setSelectedIndex(0);

				// The start/end property must be non-null on these paths, since equalsIgnoreCase
				// is called on it. DIFFERENT_START_END_HANDSHAPE maps to index 1 and anything else
				// to 0.
				if(startEndHandshape.equalsIgnoreCase(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE)) {
					sameDifStartEndHandshapes.setSelectedIndex(1);
				} else {
					sameDifStartEndHandshapes.setSelectedIndex(0);
				}// End of if / else
			} else if(twoHandedHandshapesClassification.equalsIgnoreCase(GlossEntityProperties.ALTERNATING_SAME_HANDSHAPES_LR)) {
				sameDifLeftRightHandshapes.setSelectedIndex(1);

				if(startEndHandshape.equalsIgnoreCase(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE)) {
					sameDifStartEndHandshapes.setSelectedIndex(1);
				} else {
					sameDifStartEndHandshapes.setSelectedIndex(0);
				}// End of if / else
			} else if(twoHandedHandshapesClassification.equalsIgnoreCase(GlossEntityProperties.DIFFERENT_HANDSHAPES_LR)) {
				sameDifLeftRightHandshapes.setSelectedIndex(2);

				// For different left/right handshapes, each hand's start/end combo is set from its
				// own property. For example, right "different" and left "same" give R index 1 and
				// L index 0.
				if(startEndHandshapeRight.equalsIgnoreCase(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE)) {
					sameDifStartEndHandshapesR.setSelectedIndex(1);
				} else {
					sameDifStartEndHandshapesR.setSelectedIndex(0);
				}// End of if / else

				if(startEndHandshapeLeft.equalsIgnoreCase(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE)) {
					sameDifStartEndHandshapesL.setSelectedIndex(1);
				} else {
					sameDifStartEndHandshapesL.setSelectedIndex(0);
				}// End of if / else
			}// End of if / else if / else if
		} else {
			// A sign that is not two-handed is treated as one-handed, and only the single
			// start/end combo is set.
			oneHanded.setSelected(true);

			if(startEndHandshape.equalsIgnoreCase(GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE)) {
				sameDifStartEndHandshapes.setSelectedIndex(1);
			} else {
				sameDifStartEndHandshapes.setSelectedIndex(0);
			}// End of if / else
		}// End of if / else

		markedForm.setSelected(properties.isMarkedNumberOfHands());

		passiveBaseArm.setSelected(properties.isPassiveBaseArm());

		sameDifLeftRightHandshapesComboBoxListener.setIgnoreFlag(false);
	}// End of populate

	/**
	 * init method
	 */
	public void init() {
		GridBagLayout gbl = new GridBagLayout();
		JPanel centerPanel = new JPanel();
		centerPanel.setLayout(gbl);

		GridBagConstraints gbc = new GridBagConstraints();
		
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 0.5;
        gbc.weightx = 0.5;
        gbc.gridwidth = 4;
                        
        // The sign-type grid is 2 by 4. An empty label fills the fourth cell of the first row so
        // that nameSign ends the second row.
        JPanel signTypePanel = new JPanel(new GridLayout(2,4));
        signTypePanel.setBorder(new TitledBorder("Sign Type"));
        
        signTypePanel.add(fingerspelled);
        signTypePanel.add(loan);
        signTypePanel.add(number);
        signTypePanel.add(new JLabel());
        
        signTypePanel.add(lexical);
        signTypePanel.add(classifier);
        signTypePanel.add(gesture);
        signTypePanel.add(nameSign);

        // The sign-type box spans four columns with both weights at 0.5, so it stretches across
        // the whole grid.
        centerPanel.add(signTypePanel, gbc);

        gbc.gridx = 0;
        gbc.gridy++;
        gbc.gridwidth = 1;

		centerPanel.add(oneHanded, gbc);

		gbc.gridx++;
		centerPanel.add(dominantHand, gbc);

		gbc.gridx++;
		centerPanel.add(nonDominantHand, gbc);

		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = 1;

		centerPanel.add(twoHanded, gbc);

		gbc.gridx++;
		gbc.gridwidth = 2;

		// Only one hand-count layout is built. If neither radio is selected, no start/end or
		// left/right combo is added at all.
		if(oneHanded.isSelected()) {
			centerPanel.add(sameDifStartEndHandshapes, gbc);
		} else if(twoHanded.isSelected()) {
			centerPanel.add(sameDifLeftRightHandshapes, gbc);

			gbc.gridy++;

			// Left/right index 0 or 1 means both hands share one start/end choice, and any other
			// index needs one per hand.
			if(sameDifLeftRightHandshapes.getSelectedIndex() == 0 || sameDifLeftRightHandshapes.getSelectedIndex() == 1) {
				centerPanel.add(sameDifStartEndHandshapes, gbc);
			} else {
				gbc.gridwidth = 1;
				centerPanel.add(sameDifStartEndHandshapesL, gbc);

				gbc.gridx++;
				centerPanel.add(sameDifStartEndHandshapesR, gbc);
			}// End of if / else
		}// End of if / else if

		gbc.gridx = 0;
		gbc.gridy++;
		gbc.gridwidth = 1;

		centerPanel.add(markedForm, gbc);		

		gbc.gridx++;
		centerPanel.add(oneFrameGloss, gbc);
		
		gbc.gridx = 0;
		gbc.gridy++;

		centerPanel.add(passiveBaseArm, gbc);
		
		// Moves two columns right, so the Select handshapes button sits in column 2 of the
		// passive-arm row and stretches horizontally.
		gbc.gridx+=2;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		centerPanel.add(selectHandshapes, gbc);

		setLayout(new BorderLayout());

		centerPanel.setBorder(new EmptyBorder(2, 2, 2, 2));
		add(centerPanel, BorderLayout.CENTER);

		// The strips are rebuilt here from the working bean, which replaces the rhPanel and
		// lhPanel objects on every init().
		southPanel = selectedImagesPanel();
		add(southPanel, BorderLayout.SOUTH);

		invalidate();
		revalidate();
		repaint();

		// Packing resizes the parent dialog to fit, since rows are added or dropped depending on
		// the hand-count and combo state.
		parentDialog.pack();
	}// End of init

	/**
	 * Method to update the selected icons panel
	 */
	public void updateSelectedIconsPanel() {
		remove(southPanel);
		southPanel = selectedImagesPanel();
		add(southPanel, BorderLayout.SOUTH);
		invalidate();
		revalidate();
		repaint();
	}// End of updateSelectedIconsPanel()
	
	/** Proceed remove dialog */
	private JDialog proceedRemoveDialog = null;
	
	private JButton proceedRemoveBtn = null;
	private JButton cancelBtn = null;
	
	/**
	 * Method to create and initialize the proceed remove dialog.
	 */
	private void removeHandshapes() {
		if(proceedRemoveDialog == null) {
			proceedRemoveDialog = new JDialog(parentDialog, "Handshapes ", true);
		
			cancelBtn = new JButton("Cancel");
			cancelBtn.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Re-selecting twoHanded runs the TWO_HANDED branch of itemStateChanged, which
					// rebuilds the layout and re-enables the passive arm.
					twoHanded.setSelected(true);
					passiveBaseArm.setEnabled(true);
					proceedRemoveDialog.dispose();
				}
			});
				
			proceedRemoveBtn = new JButton("Proceed");
			proceedRemoveBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// oneHanded is still selected at this point, so the one-handed layout is
					// finished as in the direct path.
					if(oneHanded.isSelected()) {
						selectOnehandedSign();
					}// End of if
					
					// Fingerspelled, number and loan signs hide all start/end combos, force them
					// to SAME and clear the marked-hands box.
					if(isFingerspelled() || isNumber() || isLoan()) {
						sameDifStartEndHandshapes.setVisible(false);
						setSelectedSameDifStartEndHandShapes(StartEndHandshapesType.SAME);
						sameDifStartEndHandshapesL.setVisible(false);
						setSelectedSameDifStartEndHandshapesLeft(StartEndHandshapesType.SAME);
						sameDifStartEndHandshapesR.setVisible(false);
						setSelectedSameDifStartEndHandshapesRight(StartEndHandshapesType.SAME);
						markedForm.setSelected(false);
					}// End of if
					
					sameDifLeftRightHandshapes.setSelectedIndex(0);
					
					passiveBaseArm.setSelected(false);
					passiveBaseArm.setEnabled(false);

					// One hand's list is emptied in both the strip and the form bean. Field
					// "10000" empties the left hand, and any other field ID empties the right.
					if(rhPanel != null && lhPanel != null) {
						String fieldID = associatedFieldsPanel.getCurrentGlossEntity().getField().getFieldID();

						if(fieldID.equals("10000")) {
							
							lhPanel.setHandshapes(new ArrayList<HandShapeImage>());
							lhPanel.repaint();
							lhPanel.revalidate();

							hshFormBean.setSelectedLeftHandShapeImages(new ArrayList<HandShapeImage>());
						} else {
							
							rhPanel.setHandshapes(new ArrayList<HandShapeImage>());
							rhPanel.repaint();
							rhPanel.revalidate();
							
							hshFormBean.setSelectedRightHandShapeImages(new ArrayList<HandShapeImage>());
						}// End of if / else
					}// End of if
					
					proceedRemoveDialog.dispose();
				}// End of actionPerformed(ActionEvent)
			});
			
			// Closing the confirmation through its frame re-selects twoHanded, which leaves the
			// two-handed state in place.
			proceedRemoveDialog.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent we){
					twoHanded.setSelected(true);
				}// End of windowClosing
			});
			
			JLabel l1 = new JLabel(" If you complete this operation,");
			JLabel l2 = new JLabel("previously selected handshapes will be discarded.");
			JLabel l3 = new JLabel("");
			JLabel l4 = new JLabel("(This operation cannot be undone.)");
			JLabel l5 = new JLabel("");
			
			JPanel warningPanel = new JPanel();
			GridBagConstraints c = new GridBagConstraints();
			warningPanel.setLayout(new GridBagLayout());
			c.anchor = GridBagConstraints.WEST;
			c.insets = new Insets(1,1,1,1);
			
			c.gridy=0;
			c.gridx=0;
			c.gridwidth=3;
			warningPanel.add(l1,c);
			
			c.gridy++;
			c.gridx=0;
			c.gridwidth=3;
			warningPanel.add(l2,c);
			
			c.gridy++;
			c.gridx=0;
			c.gridwidth=3;
			warningPanel.add(l3,c);
			
			c.gridy++;
			c.gridx=0;
			c.gridwidth=3;
			warningPanel.add(l4,c);
			
			c.gridy++;
			c.gridx=0;
			c.gridwidth=3;
			warningPanel.add(l5,c);
			
			ButtonPanel buttonPanel = new ButtonPanel();
			buttonPanel.add(cancelBtn);
			buttonPanel.add(proceedRemoveBtn);
			c.gridy++;	
			c.gridx=2;
			c.gridwidth=1;
			c.anchor = GridBagConstraints.EAST;
			warningPanel.add(buttonPanel, c);

			c.anchor = GridBagConstraints.WEST;
			c.gridy++;
			c.gridx=0;
			c.gridwidth=3;
			warningPanel.add(new JLabel(""),c);
			
			warningPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

			JPanel panel = new JPanel(new BorderLayout(20, 20));
			panel.add(warningPanel, BorderLayout.CENTER);

			final Container contentPane = proceedRemoveDialog.getContentPane();
			contentPane.setLayout(new BorderLayout());
			contentPane.add(panel, BorderLayout.CENTER);
			
			proceedRemoveDialog.pack();
		}// End of if
		
		// Centers the confirmation over the parent. For example, a parent at (100,50) sized
		// 600x400 with a 300x150 dialog gives dx 150 and dy 125, so it is placed at (250,175).
		Point p = parentDialog.getLocation();
		int dx= (parentDialog.getWidth()-proceedRemoveDialog.getWidth())/2;
		int dy= (parentDialog.getHeight()-proceedRemoveDialog.getHeight())/2;
		int x = p.x + dx;
		int y = p.y + dy;
		proceedRemoveDialog.setLocation(x,y);
		proceedRemoveDialog.setVisible(true);
	
	}// End of removeHandshapes()
	
	/**
	 * Implementation of interface ItemListener.
	 *
	 * @param event
	 */
	public void itemStateChanged(ItemEvent event) {
		JRadioButton obj = (JRadioButton) event.getSource();
		String str = obj.getActionCommand();

		switch (Integer.parseInt(str)) {
		case ONE_HANDED:
			// One-handed selected
			selectHandshapes.requestFocus();
			selectHandshapes.requestFocus(true);
			selectHandshapes.requestFocusInWindow();
			
			// The strips are null only before the first init(), as when populate selects oneHanded
			// during construction. In that case the one-handed layout is finished without asking
			// to discard anything.
			if(rhPanel == null || lhPanel == null) {
				if(oneHanded.isSelected()) {
					selectOnehandedSign();
					
					if(isFingerspelled() || isNumber() || isLoan()) {
						sameDifLeftRightHandshapes.setVisible(false);
						setSelectedSameDifLeftRightHandshapes(LeftRightHandshapesType.SAME);
						sameDifStartEndHandshapes.setVisible(false);
						setSelectedSameDifStartEndHandShapes(StartEndHandshapesType.SAME);
						sameDifStartEndHandshapesL.setVisible(false);
						setSelectedSameDifStartEndHandshapesLeft(StartEndHandshapesType.SAME);
						sameDifStartEndHandshapesR.setVisible(false);
						setSelectedSameDifStartEndHandshapesRight(StartEndHandshapesType.SAME);
					}// End of if

					markedForm.setSelected(false);
				}// End of if
			} else {
				ArrayList<HandShapeImage> rhList = rhPanel.getHandshapes();
				ArrayList<HandShapeImage> lhList = lhPanel.getHandshapes();

				// The confirmation is shown only when both hands have handshapes. For example,
				// right [A, B] with left empty switches straight away and nothing is discarded.
				if(oneHanded.isSelected() && (!rhList.isEmpty() && !lhList.isEmpty())) {
					removeHandshapes();
				} else if(oneHanded.isSelected()) {
					selectOnehandedSign();
				}// End of if / else
			}// End of if / else

			break;
		// Switching to two-handed resets every combo to SAME and rebuilds the layout. If only one
		// hand has handshapes, that hand's list is handed to the other. For example, right empty
		// and left [A] leaves both strips holding [A].
		case TWO_HANDED:
			// Two-handed selected
			if(twoHanded.isSelected()) {
				selectHandshapes.setEnabled(true);

				// Fingerspelled, number and loan signs keep all combos hidden. Other sign types
				// show them again.
				if(isFingerspelled() || isNumber() || isLoan()) {
					sameDifLeftRightHandshapes.setVisible(false);
					setSelectedSameDifLeftRightHandshapes(LeftRightHandshapesType.SAME);
					sameDifStartEndHandshapes.setVisible(false);
					setSelectedSameDifStartEndHandShapes(StartEndHandshapesType.SAME);
					sameDifStartEndHandshapesL.setVisible(false);
					setSelectedSameDifStartEndHandshapesLeft(StartEndHandshapesType.SAME);
					sameDifStartEndHandshapesR.setVisible(false);
					setSelectedSameDifStartEndHandshapesRight(StartEndHandshapesType.SAME);
				} else {
					setSelectedSameDifLeftRightHandshapes(LeftRightHandshapesType.SAME);
					sameDifLeftRightHandshapes.setVisible(true);

					setSelectedSameDifStartEndHandShapes(StartEndHandshapesType.SAME);
					sameDifStartEndHandshapes.setVisible(true);

					setSelectedSameDifStartEndHandshapesLeft(StartEndHandshapesType.SAME);
					sameDifStartEndHandshapesL.setVisible(true);

					setSelectedSameDifStartEndHandshapesRight(StartEndHandshapesType.SAME);
					sameDifStartEndHandshapesR.setVisible(true);					
				}// End of if / else

				// Enter is enabled outright here, before the handshape lists are checked.
				associatedFieldsPanel.getEnterButton().setEnabled(true);

				removeAll();
				init();

				// These are the strips that the init() just above built, so they reflect the
				// working bean.
				ArrayList<HandShapeImage> rhList = rhPanel.getHandshapes();
				ArrayList<HandShapeImage> lhList = lhPanel.getHandshapes();

				if(rhList.isEmpty() && !lhList.isEmpty()) {
					rhPanel.setHandshapes(lhList);
					rhPanel.repaint();
					rhPanel.revalidate();
					hshFormBean.setSelectedRightHandShapeImages(lhList);
				}// End of if

				if(lhList.isEmpty() && !rhList.isEmpty()) {
					lhPanel.setHandshapes(rhList);
					lhPanel.repaint();
					lhPanel.revalidate();
					hshFormBean.setSelectedLeftHandShapeImages(rhList);
				}// End of if

				// Two-handed fingerspelled, number or loan signs check Marked # of Hands, and
				// other sign types uncheck it.
				if(!isFingerspelled() && !isNumber() && !isLoan()) {
					markedForm.setSelected(false);
					sameDifStartEndHandshapes.setVisible(true);
					sameDifStartEndHandshapesL.setVisible(true);
					sameDifStartEndHandshapesR.setVisible(true);
				} else {
					markedForm.setSelected(true);
					sameDifStartEndHandshapes.setVisible(false);
					setSelectedSameDifStartEndHandShapes(StartEndHandshapesType.SAME);
					sameDifStartEndHandshapesL.setVisible(false);
					setSelectedSameDifStartEndHandshapesLeft(StartEndHandshapesType.SAME);
					sameDifStartEndHandshapesR.setVisible(false);
					setSelectedSameDifStartEndHandshapesRight(StartEndHandshapesType.SAME);					
				}// End of if / else

				// The passive base arm is enabled only on this path and starts unchecked. Proceed
				// in the confirmation and the sign-type handlers disable it.
				passiveBaseArm.setEnabled(true);
				passiveBaseArm.setSelected(false);
			}// End of if
			break;
		}// End of switch
	}// End of itemStateChanged(ItemEvent)

	/**
	 * Finishes selecting the one-handed sign
	 */
	private void selectOnehandedSign() {
		selectHandshapes.setEnabled(true);
		removeAll();
		init();		
	}// End of selectOnehandedSign()

	/** Single-palette handshapes dialog object */
	private HandshapeDialog sameHandDialog = null;

	/** Two handed handshapes dialog object */
	private DblHandshapeDialog twoHandedDialog = null;

	/**
	 * Implementation of interface ActionListener.
	 *
	 * @param ae
	 */
	public void actionPerformed(ActionEvent ae) {
		String str = ae.getActionCommand();

		switch (Integer.parseInt(str)) {
		case SELECT_HANDSHAPES:
			// Open handshapes palette
			HandShapesPaletteFormBean palletFormBean = new HandShapesPaletteFormBean();
			
			SS3CodingScheme scheme = hshFormBean.getSS3CodingScheme();
			palletFormBean.setCodingScheme(scheme);
			
			CSHandShapeTemplates templates = scheme.getHandShapeTemplates();
			CSHandShapeTemplate handShapeTemplate = templates.getSelectedHandShapeTemplate();
				
			if(twoHanded.isSelected()) {
				ArrayList<SS3FieldValue> list;
				int sameDifHandshapesSelectedIndex = sameDifLeftRightHandshapes.getSelectedIndex();

				// The shared palette edits the hand picked by the radio and the dominant side. For
				// example, with the dominant hand on the left and dominantHand selected, it uses
				// the left images, the LHSH tag and rightHandSelected false.
				if(sameDifHandshapesSelectedIndex == 0 || sameDifHandshapesSelectedIndex == 1) {
					String hndType;
					if(dominantHand.isSelected()) {
						if(associatedFieldsPanel.isDominantHandRight()) {
							palletFormBean.setSelectedHshImages(bean.getSelectedRightHandShapeImages());
							hndType = "RHSH";
							palletFormBean.setRightHandSelected(true);
						} else {
							palletFormBean.setSelectedHshImages(bean.getSelectedLeftHandShapeImages());
							hndType = "LHSH";
							palletFormBean.setRightHandSelected(false);
						}// End of if / else
					} else {
						if(associatedFieldsPanel.isDominantHandRight()) {
							palletFormBean.setSelectedHshImages(bean.getSelectedLeftHandShapeImages());
							hndType = "LHSH";
							palletFormBean.setRightHandSelected(false);
						} else {
							palletFormBean.setSelectedHshImages(bean.getSelectedRightHandShapeImages());
							hndType = "RHSH";
							palletFormBean.setRightHandSelected(true);
						}// End of if / else
					}// End of if / else

					// Palette choice: fingerspelled uses FINGERSPELLED at index 1, number uses
					// NUMBERS at 2, and every other type, loan included, uses ALL at 0.
					if(isFingerspelled()) {
						selectedIndex = 1;
						handShapeTemplate.selectPalette(CSHandShapeTemplate.FINGERSPELLED);
					} else {
						if(isNumber()) {
							selectedIndex = 2;
							handShapeTemplate.selectPalette(CSHandShapeTemplate.NUMBERS);							
						} else {
							selectedIndex = 0;
							handShapeTemplate.selectPalette(CSHandShapeTemplate.ALL);
						}// End of if / else
					}// End of if / else

					// The chosen palette's items are mapped by the coding scheme to field values
					// for the hand tag worked out above.
					ArrayList<CSHandShapeItem> items = handShapeTemplate.getHandShapePalette(handShapeTemplate.getSelectedPaletteID()).getHandShapeItems();
					// Get corresponding field values
					list = scheme.getCorrespondingFieldValues(items, hndType);
					
					palletFormBean.setValues(list);

					palletFormBean.setTitle(RIGHT_N_LEFT_HANDS_TITLE);

					if(selectedIndex < 0) {
						selectedIndex = 0;
					}// End of if

					loadOrUpdateSameHandshapeDialog(palletFormBean, bean, this, hshFormBean.getSS3CodingScheme(),
							parentDialog, selectedIndex);
				} else {
					// palletFormBean serves the right hand and palletFormBean2 the left. The
					// dominant side gets the full palette with ID 0, 1 or 2, and the other side
					// gets the _UNMARKED variant with ID 3. For example, a number sign with the
					// dominant hand on the left gives rid NUMBERS_UNMARKED and lid NUMBERS, with
					// IDs 3 on the right and 2 on the left.
					HandShapesPaletteFormBean palletFormBean2 = new HandShapesPaletteFormBean();

	 				boolean isDominantHandRight = associatedFieldsPanel.isDominantHandRight();
					
					String lid="";
					 String rid;
					
					 if(isFingerspelled()) {
						 
						  if(isDominantHandRight) {
						 	 	rid = CSHandShapeTemplate.FINGERSPELLED;
						  		lid = CSHandShapeTemplate.FINGERSPELLED_UNMARKED;
						  		palletFormBean.setPaletteID(1);
						  		palletFormBean2.setPaletteID(3);
						  } else {
							  rid = CSHandShapeTemplate.FINGERSPELLED_UNMARKED;
							  lid = CSHandShapeTemplate.FINGERSPELLED;
	
							  palletFormBean.setPaletteID(3);
							  palletFormBean2.setPaletteID(1);
						  }// End of if / else if
					 } else {
						 if(isNumber()) {
							 if(isDominantHandRight) {
								 rid = CSHandShapeTemplate.NUMBERS;
								 lid = CSHandShapeTemplate.NUMBERS_UNMARKED;
								 palletFormBean.setPaletteID(2);
								 palletFormBean2.setPaletteID(3);
							 } else {
								 rid = CSHandShapeTemplate.NUMBERS_UNMARKED;
								 lid = CSHandShapeTemplate.NUMBERS;
								 palletFormBean.setPaletteID(3);
								 palletFormBean2.setPaletteID(2);
							 }// End of if / else if
						 } else {
							 if(isDominantHandRight) {
								 rid = CSHandShapeTemplate.ALL;
								  lid = CSHandShapeTemplate.ALL_UNMARKED;
								  palletFormBean.setPaletteID(0);
								  palletFormBean2.setPaletteID(3);
							 } else {
								 rid = CSHandShapeTemplate.ALL_UNMARKED;
								  lid = CSHandShapeTemplate.ALL;
								  palletFormBean.setPaletteID(3);
								  palletFormBean2.setPaletteID(0);
							 }// end of if / else
						 }// End of if / else
					 }// End of if / else

 					ArrayList<CSHandShapeItem> rhItems = handShapeTemplate.getHandShapePalette(rid).getHandShapeItems();
					// Get corresponding field values
					ArrayList<SS3FieldValue> rhList = scheme.getCorrespondingFieldValues(rhItems,
							"RHSH");

					// Both palette choices are recorded in the template, the right one as the
					// primary and the left one as the second.
					handShapeTemplate.selectPalette(rid);
					handShapeTemplate.selectPalette2(lid);

					palletFormBean.setSelectedHshImages(bean.getSelectedRightHandShapeImages());
					palletFormBean.setValues(rhList);
					palletFormBean.setRightHandSelected(true);
					palletFormBean.setTitle(RIGHT_HAND_TITLE);

					ArrayList<CSHandShapeItem> lhItems = handShapeTemplate.getHandShapePalette(lid).getHandShapeItems();
					// Get corresponding field values
					ArrayList<SS3FieldValue> lhList = scheme.getCorrespondingFieldValues(lhItems,
							"LHSH");

					palletFormBean2.setSelectedHshImages(bean.getSelectedLeftHandShapeImages());
					palletFormBean2.setValues(lhList);
					// The left bean's right-hand flag is the inverse of the right bean's, which is
					// set to true just above, so it is false.
					palletFormBean2.setRightHandSelected(!palletFormBean.isRightHandSelected());
					palletFormBean2.setTitle(LEFT_HAND_TITLE);

					twoHandedDialog = new DblHandshapeDialog(palletFormBean, palletFormBean2, bean, this,
							hshFormBean.getSS3CodingScheme());
					twoHandedDialog.setLocationRelativeTo(null);
					// The x position is the parent's width plus 15, and the y position is a fixed
					// 10, in screen coordinates. It does not use the parent's location, and it
					// replaces the setLocationRelativeTo call above.
					twoHandedDialog.setLocation(parentDialog.getWidth() + 15, 10);
					twoHandedDialog.setVisible(true);
					twoHandedDialog.toFront();
				}// End of if / else
			} else {
				// The one-handed path uses the same palette rules as the shared two-handed case.
				if(isFingerspelled()) {
					selectedIndex = 1;
					handShapeTemplate.selectPalette(CSHandShapeTemplate.FINGERSPELLED);
				} else {
					if(isNumber()) {
						selectedIndex = 2;
						handShapeTemplate.selectPalette(CSHandShapeTemplate.NUMBERS);
					} else {
						selectedIndex = 0;
						handShapeTemplate.selectPalette(CSHandShapeTemplate.ALL);
					}// End of if / else
				}// End of if / else
				
				ArrayList<CSHandShapeItem> items = handShapeTemplate.getHandShapePalette(handShapeTemplate.getSelectedPaletteID()).getHandShapeItems();

				ArrayList<SS3FieldValue> list;
				// The hand follows the radio and the dominant side. The non-dominant radio with
				// the dominant hand on the right edits the left hand with the LHSH tag.
				if (dominantHand.isSelected()) {
					if (associatedFieldsPanel.isDominantHandRight()) {
						list = scheme.getCorrespondingFieldValues(items, "RHSH");
						palletFormBean.setValues(list);
						palletFormBean.setRightHandSelected(true);
						palletFormBean.setTitle(RIGHT_HAND_TITLE);
						palletFormBean.setSelectedHshImages(bean.getSelectedRightHandShapeImages());
					} else {
						list = scheme.getCorrespondingFieldValues(items, "LHSH");
						palletFormBean.setValues(list);
						palletFormBean.setRightHandSelected(false);
						palletFormBean.setTitle(LEFT_HAND_TITLE);
						palletFormBean.setSelectedHshImages(bean.getSelectedLeftHandShapeImages());
					} // End of if / else
				} else if (nonDominantHand.isSelected()) {
					if (associatedFieldsPanel.isDominantHandRight()) {
						list = scheme.getCorrespondingFieldValues(items, "LHSH");
						palletFormBean.setValues(list);
						palletFormBean.setRightHandSelected(false);
						palletFormBean.setTitle(LEFT_HAND_TITLE);
						palletFormBean.setSelectedHshImages(bean.getSelectedLeftHandShapeImages());
					} else {
						list = scheme.getCorrespondingFieldValues(items, "RHSH");
						palletFormBean.setValues(list);
						palletFormBean.setRightHandSelected(true);
						palletFormBean.setTitle(RIGHT_HAND_TITLE);
						palletFormBean.setSelectedHshImages(bean.getSelectedRightHandShapeImages());
					}// End of if / else
				}// End of if / else if

				loadOrUpdateSameHandshapeDialog(palletFormBean, bean, this, hshFormBean.getSS3CodingScheme(),
						parentDialog, selectedIndex);
			}// End of if / else
			break;
		// Empties both hands in the working bean and the form bean, then rebuilds the strips from
		// the now-empty bean. An open palette dialog is also told about it, but only for
		// fingerspelled signs.
		case CLEAR_HANDSHAPES:
			// Clear handshapes
			bean.clearRightHandShapeImages();
			bean.clearLeftHandShapeImages();
			hshFormBean.setSelectedLeftHandShapeImages(new ArrayList<HandShapeImage>());
			hshFormBean.setSelectedRightHandShapeImages(new ArrayList<HandShapeImage>());
			if (sameHandDialog != null && isFingerspelled()) {
				sameHandDialog.getPalette().getPalette().actionPerformed(null);
			} // End of if
			updateSelectedIconsPanel();
			break;
			
		// Each sign-type case first adjusts the hand count and combos, then reports the type to
		// associatedFieldsPanel. Because the helpers call selectOneHanded or selectTwoHanded, a
		// sign-type click can open the discard confirmation before the type is reported.
		case FINGERSPELLED:
			onFingerspelledLoanNumberSelected();
			associatedFieldsPanel.setCurrentSignType(SignType.FINGERSPELLED);
			break;
		case LOAN:
			onFingerspelledLoanNumberSelected();
			associatedFieldsPanel.setCurrentSignType(SignType.LOAN);
			break;
		case LEXICAL:
			onLexicalClassifierSelected();
			associatedFieldsPanel.setCurrentSignType(SignType.LEXICAL);
			break;
		case CLASSIFIER:
			onLexicalClassifierSelected();
			associatedFieldsPanel.setCurrentSignType(SignType.CLASSIFIER);
			break;
		// Gesture goes one-handed like fingerspelling but keeps every start/end combo visible,
		// reset to SAME, with the marked-hands box cleared.
		case GESTURE:
			selectOneHanded();
			setPassiveBaseArmEnabled(false);
			setMarkedNumberOfHands(false);
			setSelectedSameDifStartEndHandshapesVisible(true);
			setSelectedSameDifStartEndHandShapes(StartEndHandshapesType.SAME);
			setSelectedSameDifStartEndHandshapesLeftVisible(true);
			setSelectedSameDifStartEndHandshapesLeft(StartEndHandshapesType.SAME);
			setSelectedSameDifStartEndHandshapesRightVisible(true);
			setSelectedSameDifStartEndHandshapesRight(StartEndHandshapesType.SAME);
			associatedFieldsPanel.setCurrentSignType(SignType.GESTURE);
			break;
		case NUMBER:
			onFingerspelledLoanNumberSelected();
			associatedFieldsPanel.setCurrentSignType(SignType.NUMBER);
			break;

		}// End of switch
	}// End of actionPerformed(ActionEvent)

	/**
	 * Method to load or update the same hands dialog
	 *
	 * @param formBean
	 * @param bean
	 * @param panel
	 * @param scheme
	 * @param dialog
	 *            The parent dialog
	 * @param selectedIndex
	 */
	private void loadOrUpdateSameHandshapeDialog(HandShapesPaletteFormBean formBean, HandShapeBean bean,
			HandShapePanel panel, SS3CodingScheme scheme, JDialog dialog, int selectedIndex) {
		if (twoHandedDialog != null) {
			twoHandedDialog.setVisible(false);
		} // End of if

		if (sameHandDialog == null) {
			sameHandDialog = new HandshapeDialog(formBean, bean, panel, scheme, dialog, selectedIndex);
			sameHandDialog.setLocationRelativeTo(null);
			sameHandDialog.setLocation(parentDialog.getWidth() + 15, 10);
		} else {
			sameHandDialog.update(formBean, bean, selectedIndex);
		} // End of if / else

		sameHandDialog.setVisible(true);
		sameHandDialog.toFront();
	}// End of loadOrUpdateSameHandshapeDialog(HandShapesPaletteFormBean)

	/**
	 * True until the first call to selectedHandshapesPanelUpdated(). That first call only clears
	 * the flag and leaves the Enter button as it is.
	 */
	private boolean justLoaded = true;

	/**
	 * Updates the enter button state after the selected handshapes change.
	 * The first call after loading is ignored.
	 */
	public void selectedHandshapesPanelUpdated() {
		ArrayList<HandShapeImage> lhImages = new ArrayList<>(bean.getSelectedLeftHandShapeImages());
		ArrayList<HandShapeImage> rhImages = new ArrayList<>(bean.getSelectedRightHandShapeImages());

		if(justLoaded) {
			justLoaded = false;
		} else {
			JButton enterHandshapes = associatedFieldsPanel.getEnterButton();
			if(twoHanded.isSelected()) {
				if(!lhImages.isEmpty() && !rhImages.isEmpty()) {
					enterHandshapes.setEnabled(true);
				} else {
					enterHandshapes.setEnabled(false);
				}// End of if / else
			} else if(oneHanded.isSelected()){
				if(lhImages.isEmpty() && rhImages.isEmpty()) {
					enterHandshapes.setEnabled(false);
				} else {
					enterHandshapes.setEnabled(true);
				}// End of if / else
			}// End of if / else
		}// End of if / else
	}// End of selectedHandshapesPanelUpdated();

	/**
	 * Method to return whether the one-handed sign option is selected
	 *
	 * @return boolean
	 */
	public boolean isOneHandedSelected() {
		return oneHanded.isSelected();
	}// End of isOneHandedSelected()
	
	public boolean isTwoHandedSelected() {
		return twoHanded.isSelected();
	}// End of isTwoHandedSelected()

	/**
	 * Method to return whether the dominant hand was selected or the
	 * non dominant hand for a one-handed sign
	 *
	 * @return boolean
	 */
	public boolean isDomHandSelected() {
		return dominantHand.isSelected();
	}// End of isDomHandSelected()

	/**
	 * Method to return whether the dominant hand was selected or the
	 * non dominant hand for a one-handed sign
	 *
	 * @return boolean
	 */
	public boolean isNondomHandSelected() {
		return nonDominantHand.isSelected();
	}// End of isNondomHandSelected()

	/**
	 * Method to return the selected same different left and right handshapes
	 *
	 * @return String
	 */
	public String getSelectedSameDifferentLeftRightHandshapes() {
		// Index 0 gives same and 1 gives alternating. Any other index, including -1 when nothing
		// is selected, gives different.
		int selectedIndex = sameDifLeftRightHandshapes.getSelectedIndex();

		if(selectedIndex == 0) {
			return GlossEntityProperties.SAME_HANDSHAPES_LR;
		} else if(selectedIndex == 1) {
			return GlossEntityProperties.ALTERNATING_SAME_HANDSHAPES_LR;
		} else {
			return GlossEntityProperties.DIFFERENT_HANDSHAPES_LR;
		}// End of if / else if
	}// End of getSelectedSameDifferentLeftRightHandshapes()

	public String getSelectedSameDifferentStartEndHandshapes() {
		// Index 0 gives same start/end handshapes, and any other index, including -1, gives
		// different. The left and right versions below follow the same rule.
		int selectedIndex = sameDifStartEndHandshapes.getSelectedIndex();

		if(selectedIndex == 0) {
			return GlossEntityProperties.SAME_START_END_HANDSHAPE;
		} else {
			return GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE;
		}// End of if / else
	}// End of getSelectedSameDifferentStartEndHandshapes()

	public String getSelectedSameDifferentLeftHandshape() {
		int selectedIndex = sameDifStartEndHandshapesL.getSelectedIndex();

		if(selectedIndex == 0) {
			return GlossEntityProperties.SAME_START_END_HANDSHAPE;
		} else {
			return GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE;
		}// End of if / else
	}// End of getSelectedSameDifferentLeftHandshape()

	public String getSelectedSameDifferentRightHandshape() {
		int selectedIndex = sameDifStartEndHandshapesR.getSelectedIndex();

		if(selectedIndex == 0) {
			return GlossEntityProperties.SAME_START_END_HANDSHAPE;
		} else {
			return GlossEntityProperties.DIFFERENT_START_END_HANDSHAPE;
		}// End of if / else
	}// End of getSelectedSameDifferentRightHandshape()
	
	/**
	 * Shared by fingerspelled, loan and number. It switches to one-handed first, which may show
	 * the modal confirmation, then disables the passive arm and hides and resets all start/end
	 * combos.
	 */
	private void onFingerspelledLoanNumberSelected() {
		selectOneHanded();
		
		setPassiveBaseArmEnabled(false);
		
		setSelectedSameDifStartEndHandshapesVisible(false);
		setSelectedSameDifStartEndHandShapes(StartEndHandshapesType.SAME);
		setSelectedSameDifStartEndHandshapesLeftVisible(false);
		setSelectedSameDifStartEndHandshapesLeft(StartEndHandshapesType.SAME);
		setSelectedSameDifStartEndHandshapesRightVisible(false);
		setSelectedSameDifStartEndHandshapesRight(StartEndHandshapesType.SAME);
	}
	
	/**
	 * Shared by lexical and classifier. selectTwoHanded already runs the TWO_HANDED branch, and
	 * this method then forces the single start/end combo visible, resets left/right to SAME and
	 * unchecks marked hands and the passive arm.
	 */
	private void onLexicalClassifierSelected() {
		selectTwoHanded();
		
		setSelectedSameDifStartEndHandshapesVisible(true);
		setSelectedSameDifLeftRightHandshapes(LeftRightHandshapesType.SAME);

		setMarkedNumberOfHands(false);
		setPassiveBaseArmSelected(false);
	}

	public boolean isFingerspelled() {
		return fingerspelled.isSelected();
	}

	/**
	 * Sets the radio without firing an action event, so none of the sign-type handling in
	 * actionPerformed runs. The other sign-type setters behave the same way.
	 */
	public void setFingerspelled(boolean selected) {
		fingerspelled.setSelected(selected);
	}
	public boolean isLoan() {
		return loan.isSelected();
	}
	public void setLoan(boolean selected) {
		loan.setSelected(selected);
	}
	public boolean isNumber() {
		return number.isSelected();
	}
	public void setNumber(boolean selected) {
		number.setSelected(selected);
	}
	public boolean isLexical() {
		return lexical.isSelected();
	}
	public void setLexical(boolean selected) {
		lexical.setSelected(selected);
	}
	public boolean isClassifier() {
		return classifier.isSelected();
	}
	public void setClassifier(boolean selected) {
		classifier.setSelected(selected);
	}
	public boolean isGesture() {
		return gesture.isSelected();
	}
	public void setGesture(boolean selected) {
		gesture.setSelected(selected);
	}
	public boolean isNameSign() {
		return nameSign.isSelected();
	}
	public void setNameSign(boolean selected) {
		nameSign.setSelected(selected);
	}

	/**
	 * Package-private access to the owning panel, for classes in this package such as the combo
	 * listeners.
	 */
	AssociatedFieldsPanel getAssociatedFieldsPanel() {
		return associatedFieldsPanel;
	}
}// End of class

package edu.bu.signstream.grepresentation.reguestsHandler;

import edu.bu.signstream.common.util.Util;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3CodingScheme;
import edu.bu.signstream.common.util.vo.ss3.codingScheme.SS3Field;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Database;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Entity;
import edu.bu.signstream.common.util.vo.ss3.db.SS3GlossWindowItem;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Item;
import edu.bu.signstream.common.util.vo.ss3.db.SS3Track;
import edu.bu.signstream.common.util.vo.ss3.media.SS3MediaFile;
import edu.bu.signstream.common.util.vo.ss3.participants.SS3Participant;
import edu.bu.signstream.grepresentation.fields.Event;
import edu.bu.signstream.grepresentation.fields.EventsEntity;
import edu.bu.signstream.grepresentation.fields.Field;
import edu.bu.signstream.grepresentation.fields.FieldWrapper;
import edu.bu.signstream.grepresentation.fields.GraphFileRow;
import edu.bu.signstream.grepresentation.fields.Segment;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEvent;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.glossField.GlossChainedEventsEntityCollection;
import edu.bu.signstream.grepresentation.fields.glossField.GlossField;
import edu.bu.signstream.grepresentation.fields.glossField.GlossFieldWrapper;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.LocationInfo;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.LocationType;
import edu.bu.signstream.grepresentation.fields.glossField.dialog.associatedFields.locations.Region;
import edu.bu.signstream.grepresentation.fields.graphField.GraphFieldWrapper;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeEntity;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeFieldWrapper;
import edu.bu.signstream.grepresentation.fields.handShapeField.HandShapeSubEntity;
import edu.bu.signstream.grepresentation.fields.locationField.LocationEntity;
import edu.bu.signstream.grepresentation.fields.locationField.LocationEvent;
import edu.bu.signstream.grepresentation.fields.locationField.LocationFieldWrapper;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEvent;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEventsCollection;
import edu.bu.signstream.grepresentation.fields.nonManualField.ChainedEventsEntity;
import edu.bu.signstream.grepresentation.fields.presentation.PresentationField;
import edu.bu.signstream.grepresentation.fields.rightLeftField.RightLeftHandFieldWrapper;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignType;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignTypeEntity;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignTypeEvent;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignTypeField;
import edu.bu.signstream.grepresentation.fields.signTypeField.SignTypeFieldWrapper;
import edu.bu.signstream.grepresentation.view.LabelObject;
import edu.bu.signstream.grepresentation.view.RootLabelObject;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;
import edu.bu.signstream.ui.SS3SignStreamApplication;

import java.awt.geom.Line2D;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

/**
 * Builds segments for the segment panel from gloss window items. Each segment gets a label tree of
 * field wrappers, in which gloss, hand, hand shape, location and sign type entities are linked to
 * each other.
 */
public class RequestHandler {

    private SS3Database database;
    private SignStreamSegmentPanel segmentPanel;
    private FieldsFactory factory;

    /**
     * Must be called before any other method, because every method uses the panel, the factory or
     * the database set here.
     */
    public void init(SignStreamSegmentPanel segPanel) {

        /*
         * save a reference to the segment panel in this handler
         * 
         */
        this.segmentPanel = segPanel;

        /*
         * create a new FieldsFactory instance to use for each field wrapper
         * 
         */
        this.factory = new FieldsFactory();

        /*
         * get a reference to the database
         * 
         */
        this.database = segPanel.getSS3Database();

    }

    /**
     * this method loads the predefined panel selection of segments
     */
    public void loadPredefinedPanelSelection() {
        // Reloads the utterance from the panel's current segment list.
        segmentPanel.loadUtterance(segmentPanel.getSegments());
    }

    /**
     * this method converts existing items to a segment and adds to the segment
     * panel and returns the new segment.
     *
     * @param items
     * @param parentField
     *
     */
    public Segment convertMultipleItemsAndAddToSegmentPanel(ArrayList<SS3GlossWindowItem> items, PresentationField parentField) {

        /*
         * convert the selected items to segments
         */
        Segment segment = this.convertItemsToSegment(items, parentField);

        /*
         * add created segments to the segment panel
         */
        segmentPanel.getSegments().add(segment);

        /*
         * return the new segment
         */
        return segment;
    }

    /**
     * this method converts an items to a segment and adds it at the
     * corresponding index of the segment panel then return the new segment.
     *
     * @param items
     * @param parentField
     * @param indexToInsert
     *
     */
    public Segment convertMultipleItemsAndAddToSegmentPanelAtIndex(ArrayList<SS3GlossWindowItem> items, PresentationField parentField, int indexToInsert) {

        /*
         * convert the selected items to segments
         */
        Segment segment = this.convertItemsToSegment(items, parentField);

        /**
         * adds the segment at the corresponding index
         *
         */
        if (indexToInsert > -1 && indexToInsert <= segmentPanel.getSegments().size()) {
            // Valid indexes run from 0 to size inclusive. Outside that range the segment is still
            // returned but not added to the panel.
            segmentPanel.getSegments().add(indexToInsert, segment);
        }

        /*
         * return the new segment
         */
        return segment;
    }

    /*
     * this method will create a segment given the items
     */
    public Segment convertItemsToSegment(ArrayList<SS3GlossWindowItem> items, PresentationField parentField) {

        // A segment whose parent field equals parentField is returned as it is. The given items
        // are then ignored and nothing is rebuilt.
        if (!segmentPanel.getSegments().isEmpty()) {
            // check if segment already exists
            for (Segment seg : segmentPanel.getSegments()) {
                if (seg.getParentField().equals(parentField)) {
                    return seg;
                }
            }
        }

        // determine whether participant is right-handed
        SS3Participant participant = items.get(0).getSelectedParticipant();
        // items must hold at least one element, since get(0) above throws on an empty list. A
        // missing participant counts as right-handed.
        boolean rightHanded = participant == null || participant.isDominantHandRight();

        // GEt the coding scheme as a tree node
        RootLabelObject root = getCodingSchemaAsTreeNode(items, parentField, rightHanded);

        /*
         * creates a segment with the previous settings
         */
        Segment segment = new Segment(segmentPanel, parentField);
        segment.setSS3GlossWindowItems(items);
        segment.setRootLabelObject(root);

        return segment;
    }

    /**
     * This method will gets the coding scheme as a tree node filled with all
     * fields in collection and their wrappers
     *
     * @param items the clicked items that got open from.
     * @param parentField the parent presentation field
     * @param rightHanded
     */
    private RootLabelObject getCodingSchemaAsTreeNode(ArrayList<SS3GlossWindowItem> items, PresentationField parentField, boolean rightHanded) {
        /**
         * get the coding scheme as a tree of LabelObject with the following
         * structure:
         *
         * RootLabelObject
         *
         * nonManuelLabelObjects glossNRelatedObjects
         * rightHandObject rightHandShapeObject leftHandObject
         * leftHandShapeObject graphObjects locationLabelObjects
         */
        // Creating root and top three tiers
        RootLabelObject root = new RootLabelObject();
        // Tier containers carry an empty ID and label, and only group the field labels added below
        // them.
        LabelObject nonManObject = new LabelObject("", "");
        LabelObject glossNRelatedObject = new LabelObject("", "");
        LabelObject graphObject = new LabelObject("", "");

        root.setNonManuelLabelObject(nonManObject);
        root.setGlossNRelatedLabelObject(glossNRelatedObject);
        root.setGraphLabelObject(graphObject);

        /**
         * Creating the wrappers
         *
         */
        // Getting coding sceheme fields
        SS3CodingScheme schema = SS3Singleton.getSS3CodingSchemeCollection().getDefaultCodingScheme();

        /**
         * GPH
         */
        // Getting all fields with codes starting with GPH as an array
        List<SS3Field> gphFields = schema.getFields("GPH");

        // getting all graph tracks
        ArrayList<SS3MediaFile> graphFilesList = this.database.getGraphFilesCollection();

        // for each graph file create the necessary graph wrapper
        for (int i = 0; i < graphFilesList.size(); i++) {
            // parse the graph file
            String graphFilePath = graphFilesList.get(i).getFile().getAbsolutePath();
            Map<String, List<GraphFileRow>> rawGraphDataMap = parseGraphFileToRawFormat(graphFilePath);

            for (Map.Entry<String, List<GraphFileRow>> entry : rawGraphDataMap.entrySet()) {
                String graphID = entry.getKey();
                // map special graph IDs to their field IDs
                if (graphID.equals("10")) {
                    // File IDs 10 and 12 are matched against fields 40001 and 40002. All other IDs
                    // are compared as they are.
                    graphID = "40001";
                } else if (graphID.equals("12")) {
                    graphID = "40002";
                }
                List<GraphFileRow> rowList = entry.getValue();
                // parseGraphFileToRawFormat creates each list before adding to it, so this check
                // only guards other map sources.
                if (rowList == null) {
                    continue;
                }
                // IDs are compared trimmed and case-insensitively, and only the first matching GPH
                // field gets a wrapper. IDs that match no field are dropped.
                for (SS3Field gf : gphFields) {
                    if (gf.getId().trim().equalsIgnoreCase(graphID.trim())) {
                        LabelObject lobj = addField(gf, graphObject, false, items, parentField);
                        // Only raw rows are stored here. The cast requires the factory to build a
                        // GraphFieldWrapper for GPH tracks.
                        GraphFieldWrapper gphWrapper = (GraphFieldWrapper) lobj.getWrapper();
                        gphWrapper.setRawGraphList(rowList);
                        // only the raw rows are kept, no entities are created here
                        gphWrapper.setGraphFileID(graphFilesList.get(i).getId());
                        break;
                    }
                }
            }

        }

        /*
         * Non-manuel
         */
        // Getting all fields with codes starting with NMN as an array
        ArrayList<SS3Field> nmFields = schema.getFields("NMN");
        //adding all their wrappers to nonManObject in the root
        for (SS3Field nmField : nmFields) {
            // Every NMN field gets a wrapper. addField hides those whose track has no entities for
            // these items.
            addField(nmField, nonManObject, false, items, parentField);
        }

        /*
         * Gloss 2nd tier
         */
        // getting fields with codes RGLS and LGLS
        LabelObject rightGlsObj, leftGlsObj;
        SS3Field rightGlsField = schema.getField(schema.getFieldID("RGLS"));
        SS3Field leftGlsField = schema.getField(schema.getFieldID("LGLS"));
        // Adding order sets the child order, so the dominant hand's tiers come first. The dom and
        // ndom labels follow handedness, not the R or L field codes.
        if (rightHanded) {
            rightGlsObj = addField(rightGlsField, glossNRelatedObject, false, items, parentField);
            leftGlsObj = addField(leftGlsField, glossNRelatedObject, false, items, parentField);
            // addField returns null for a missing field, so RGLS and LGLS must exist in the schema
            // or setLabel throws.
            rightGlsObj.setLabel("dom gloss");
            leftGlsObj.setLabel("ndom gloss");
        } else {
            leftGlsObj = addField(leftGlsField, glossNRelatedObject, false, items, parentField);
            rightGlsObj = addField(rightGlsField, glossNRelatedObject, false, items, parentField);
            leftGlsObj.setLabel("dom gloss");
            rightGlsObj.setLabel("ndom gloss");
        }

        // getting wrapper of these fields
        GlossFieldWrapper rightGlsWrapper = (GlossFieldWrapper) rightGlsObj.getWrapper();
        GlossFieldWrapper leftGlsWrapper = (GlossFieldWrapper) leftGlsObj.getWrapper();

        // clear the LTXT track if it has a single entity with a single item whose text holds more than one word
        SS3Field ndLtField = schema.getField(schema.getFieldID("LTXT"));
        // The LTXT track is looked up for the same items. It is cleared only when it has one
        // entity with one item whose text has a space after its first character. "A B" clears it,
        // while " A" and "A" do not. The text must not be null.
        SS3Track track = database.getTrack(ndLtField.getId(), items);
        ArrayList<SS3Entity> entities = track.getEntities();
        
        if (entities.size() == 1) {
            SS3Entity ent = entities.get(0);
            ArrayList<SS3Item> entItems = ent.getItems();
            if (entItems.size() == 1) {
                SS3Item itm = entItems.get(0);
                String text = itm.getText();
                // will do the delete only if at least two words have been detected
                if (text.indexOf(" ") > 0) {
                    track.clear();
                }
            }

        }

        // Links each right gloss to the left gloss named by its dependent ID, in both directions.
        // Right glosses whose ID is not found stay unlinked.
        if (rightGlsWrapper != null && leftGlsWrapper != null) {
            // link right gloss entities with their dependent left gloss entities in both directions
            GlossField glsField = (GlossField) rightGlsWrapper.getField();
            GlossChainedEventsEntityCollection collection = glsField.getGlossChainedEventsEntityCollection();
            ArrayList<GlossChainedEventsEntity> glsEntities = collection.getEntities();
            for (GlossChainedEventsEntity cEntity : glsEntities) {
                String entID = cEntity.getDependentGlossEntityID();
                GlossField glsFld = leftGlsWrapper.getGlossField();
                GlossChainedEventsEntityCollection glsCollection = glsFld.getGlossChainedEventsEntityCollection();
                GlossChainedEventsEntity ndEntity = glsCollection.getEntity(entID);
                if (ndEntity != null) {
                    cEntity.setDependentGlossEntity(ndEntity);
                    ndEntity.setDependentGlossEntity(cEntity);
                }
            }
        }
        /*
         * Hand, hand shape, location and sign type 2nd tier
         */
        SS3Field rhField = schema.getField(schema.getFieldID("RHND"));
        // Creating right hand move wrapper
        SS3Field rhShapeField = schema.getField(schema.getFieldID("RHSH"));

        SS3Field rightLocField = schema.getField(schema.getFieldID("RLOC"));
        SS3Field rightSignTypeField = schema.getField(schema.getFieldID("RSGN"));

        SS3Field lhField = schema.getField(schema.getFieldID("LHND"));
        SS3Field lhShapeField = schema.getField(schema.getFieldID("LHSH"));

        SS3Field leftLocField = schema.getField(schema.getFieldID("LLOC"));
        SS3Field leftSignTypeField = schema.getField(schema.getFieldID("LSGN"));

        LabelObject rhObj, rhShapeObj, lhObj, lhShapeObj, rightLocLabelObj, leftLocLabelObj, rightSignTypeLabelObj, leftSignTypeLabelObj;
        if (rightHanded) {
            rhObj = addField(rhField, glossNRelatedObject, false, items, parentField);
            // The shape wrapper is registered as a dependent of the hand wrapper added just above,
            // so the hand must be added first.
            rhShapeObj = addField(rhShapeField, rhObj, true, items, parentField);
            lhObj = addField(lhField, glossNRelatedObject, false, items, parentField);
            lhShapeObj = addField(lhShapeField, lhObj, true, items, parentField);
            rightLocLabelObj = addField(rightLocField, glossNRelatedObject, false, items, parentField);
            leftLocLabelObj = addField(leftLocField, glossNRelatedObject, false, items, parentField);
            rightSignTypeLabelObj = addField(rightSignTypeField, glossNRelatedObject, false, items, parentField);
            leftSignTypeLabelObj = addField(leftSignTypeField, glossNRelatedObject, false, items, parentField);
            rhObj.setLabel("dom hand");
            rhShapeObj.setLabel("dom hshape");
            lhObj.setLabel("ndom hand");
            lhShapeObj.setLabel("ndom hshape");
            rightLocLabelObj.setLabel("dom loc");
            leftLocLabelObj.setLabel("ndom loc");
            rightSignTypeLabelObj.setLabel("dom sign type");
            leftSignTypeLabelObj.setLabel("ndom sign type");
        } else {
            lhObj = addField(lhField, glossNRelatedObject, false, items, parentField);
            lhShapeObj = addField(lhShapeField, lhObj, true, items, parentField);
            rhObj = addField(rhField, glossNRelatedObject, false, items, parentField);
            rhShapeObj = addField(rhShapeField, rhObj, true, items, parentField);
            leftLocLabelObj = addField(leftLocField, glossNRelatedObject, false, items, parentField);
            rightLocLabelObj = addField(rightLocField, glossNRelatedObject, false, items, parentField);
            leftSignTypeLabelObj = addField(leftSignTypeField, glossNRelatedObject, false, items, parentField);
            rightSignTypeLabelObj = addField(rightSignTypeField, glossNRelatedObject, false, items, parentField);
            lhShapeObj.setLabel("dom hshape");
            lhObj.setLabel("dom hand");
            rhObj.setLabel("ndom hand");
            rhShapeObj.setLabel("ndom hshape");
            leftLocLabelObj.setLabel("dom loc");
            rightLocLabelObj.setLabel("ndom loc");
            leftSignTypeLabelObj.setLabel("dom sign type");
            rightSignTypeLabelObj.setLabel("ndom sign type");
        }

        // getting wrappers of these fields
        RightLeftHandFieldWrapper rhWrapper = (RightLeftHandFieldWrapper) rhObj.getWrapper();
        HandShapeFieldWrapper rHsWrapper = (HandShapeFieldWrapper) rhShapeObj.getWrapper();
        RightLeftHandFieldWrapper lhWrapper = (RightLeftHandFieldWrapper) lhObj.getWrapper();
        HandShapeFieldWrapper lHsWrapper = (HandShapeFieldWrapper) lhShapeObj.getWrapper();

        LocationFieldWrapper rightLocationWrp = (LocationFieldWrapper) rightLocLabelObj.getWrapper();
        LocationFieldWrapper leftLocationWrp = (LocationFieldWrapper) leftLocLabelObj.getWrapper();

        SignTypeFieldWrapper rightSignTypeWrp = (SignTypeFieldWrapper) rightSignTypeLabelObj.getWrapper();
        SignTypeFieldWrapper leftSignTypeWrp = (SignTypeFieldWrapper) leftSignTypeLabelObj.getWrapper();


        // RGLS&LGLS will link the hand with it's gloss so we need to connect gloss track to the hand track
        setGlossAndRelated(rightGlsWrapper, leftGlsWrapper, rhWrapper, rHsWrapper, rightLocationWrp, rightSignTypeWrp, rightHanded);
        setGlossAndRelated(leftGlsWrapper, rightGlsWrapper, lhWrapper, lHsWrapper, leftLocationWrp, leftSignTypeWrp, rightHanded);

        /*
         * field 30000 2nd tier
         */
        SS3Field etField = schema.getField("30000");
        // Field 30000 is looked up by ID directly and skipped when absent, since addField ignores
        // null.
        addField(etField, glossNRelatedObject, false, items, parentField);

        /*
         * Setting dependencies of hand to gloss
         */
        setDependency(rightGlsWrapper, leftGlsWrapper, rhWrapper, lhWrapper, rHsWrapper, lHsWrapper);

        /*
         * adding possible dependencies with sign type track
         */
        addSignTypeDependencies(rightGlsWrapper, leftGlsWrapper, rightSignTypeWrp);
        // Called twice with the gloss wrappers swapped, so each side gets sign types for glosses
        // that have none.
        addSignTypeDependencies(leftGlsWrapper, rightGlsWrapper, leftSignTypeWrp);

        return root;
    }

    /**
     * This method links each gloss of the first gloss wrapper with its
     * dependent gloss, hand, hand shape, location and sign type entities
     *
     * @param glsWrp1 gloss wrapper whose glosses are processed
     * @param glsWrp2 gloss wrapper of the other hand
     * @param handWrp hand wrapper
     * @param handShapeWrp hand shape wrapper
     * @param locationWrp location wrapper
     * @param signTypeWrp sign type wrapper
     * @param rightHanded
     */
    private void setGlossAndRelated(GlossFieldWrapper glsWrp1, GlossFieldWrapper glsWrp2, RightLeftHandFieldWrapper handWrp, HandShapeFieldWrapper handShapeWrp, LocationFieldWrapper locationWrp, SignTypeFieldWrapper signTypeWrp, boolean rightHanded) {
        GlossChainedEventsEntityCollection glsCollection = glsWrp1.getGlossField().getGlossChainedEventsEntityCollection();
        if (glsCollection != null) {
            ArrayList<GlossChainedEventsEntity> handGlosses = glsCollection.getEntities();
            for (GlossChainedEventsEntity gloss : handGlosses) {
                // The other-hand gloss is linked first because the location and sign type steps
                // copy their entities onto gloss.getDependentGlossEntity().
                setDependentGlossEntity(gloss, glsWrp2);
                setDependencies(gloss, glsWrp1.getGlossField().getFieldID(), handWrp, handShapeWrp, locationWrp, signTypeWrp, rightHanded);

            }
        }
    }

    /**
     * This method will set dependencies with gloss entity, the also set
     * reference id between gloss and hand
     *
     * @param gloss
     * @param glossFieldID
     * @param handWrp
     * @param handShapeWrp
     * @param locationWrp
     * @param signTypeWrp
     * @param rightHanded
     */
    private void setDependencies(GlossChainedEventsEntity gloss, String glossFieldID, RightLeftHandFieldWrapper handWrp, HandShapeFieldWrapper handShapeWrp, LocationFieldWrapper locationWrp, SignTypeFieldWrapper signTypeWrp, boolean rightHanded) {
        // Each dependency is resolved only when its ID is non-null and non-empty. Hand and hand
        // shape entities are taken from the loaded field, then from the database track, and are
        // otherwise synthesized from the gloss. Location and sign type entities are only looked
        // up, never created.
        String depHandID = gloss.getDependentHandEntityID();
        String depHandShapeID = gloss.getDependentHandShapeEntityID();
        String depLocationID = gloss.getDependentLocationEntityID();
        String depSignTypeID = gloss.getDependentSignTypeEntityID();

        // setting dependent hand entity using dependent hand ID
        if (depHandID != null && !depHandID.isEmpty()) {
            EventsEntity hndEnt = handWrp.getField().getEntity(depHandID);
            if (hndEnt != null) {
                ChainedEventsEntity hndEntity = (ChainedEventsEntity) hndEnt;
                hndEnt.setRefEntityId(gloss.getID());
                gloss.setDependentHandEntity(hndEntity);
            } // in case the entity was not loaded for whatever reason
            else {
                String fieldID = handWrp.getField().getFieldID();
                // getting corresponding Track
                SS3Track hndTrack = this.database.getTrack(fieldID);
                ChainedEventsEntity handEntity = null;
                // find corresponding hand entity by comparing entity IDs
                SS3Entity handSS3Entity = hndTrack.getSS3Entity(depHandID);
                if (handSS3Entity != null) {
                    handEntity = this.createTrackEntity(handSS3Entity, handWrp.getField());
                }
                // if no corresponding hand entity is found, create one from gloss entity
                if (handEntity == null) {
                    // create collection
                    ChainedEventsCollection collection = new ChainedEventsCollection();
                    // set value
                    GlossChainedEvent glossTextValueEvent = (GlossChainedEvent) gloss.getTextValue();
                    collection.setTextValueEvent(glossTextValueEvent.cloneGlossChainedEvent());
                    // create entity
                    handEntity = new ChainedEventsEntity(collection, segmentPanel, handWrp.getField());
                    // set entity props
                    handEntity.setID(depHandID);
                    handEntity.setField(handWrp.getField());                    
                    handEntity.determineParentEntity();
                    handEntity.setLockedGlossPhonAlignments(gloss.isLockedGlossPhonAlignments());
                    handEntity.setStartTimeInfo(gloss.getStartTimeInfo());
                    handEntity.setEndTimeInfo(gloss.getEndTimeInfo());
                }
                // add created entity to right hand wrapper
                handWrp.addEventsEntity(handEntity);
                // setting reference ID and dependent hand entity
                handEntity.setRefEntityId(gloss.getID());
                gloss.setDependentHandEntity(handEntity);
            }
        }
        // setting dependent hand shape entity using dependent hand shape ID
        if (depHandShapeID != null && !depHandShapeID.isEmpty()) {
            EventsEntity hndShapeEnt = handShapeWrp.getHandShapeField().getEntity(depHandShapeID);
            if (hndShapeEnt != null) {
                HandShapeEntity hndShapeEntity = (HandShapeEntity) hndShapeEnt;
                // The shape refers to the hand entity ID only when the hand step above linked a
                // hand entity, so the hand step must run first.
                hndShapeEntity.setRefEntityId(gloss.getDependentHandEntity() != null ? gloss.getDependentHandEntityID() : null);
                gloss.setDependentHandShapeEntity(hndShapeEntity);
            } // in case the entity was not loaded for whatever reason
            else {
                String fieldID = handShapeWrp.getField().getFieldID();
                // getting corresponding Track
                SS3Track handShapeTrack = database.getTrack(fieldID);
                // find corresponding hand shape entity by comparing entity IDs
                HandShapeEntity handShapeEntity = null;
                SS3Entity handShapeSS3Entity = handShapeTrack.getSS3Entity(depHandShapeID);
                if (handShapeSS3Entity != null) {
                    handShapeEntity = new HandShapeEntity(fieldID, handShapeSS3Entity, segmentPanel, handShapeWrp.getHandShapeField());
                    handShapeEntity.setField(handShapeWrp.getField());
                    handShapeEntity.setID(handShapeSS3Entity.getID());
                    handShapeEntity.setRefEntityId(handShapeSS3Entity.getRefEntityId());
                    handShapeEntity.determineParentEntity();
                }
                // if no corresponding hand shape entity is found, create one from gloss entity
                if (handShapeEntity == null) {
                    // A synthesized shape gets one sub-entity carrying the same ID.
                    handShapeEntity = new HandShapeEntity(segmentPanel, handShapeWrp.getHandShapeField());
                    handShapeEntity.setID(depHandShapeID);
                    handShapeEntity.setField(handShapeWrp.getHandShapeField());
                    // create valueEvent for hs
                    HandShapeSubEntity subEntity = new HandShapeSubEntity(segmentPanel, handShapeWrp.getHandShapeField());
                    subEntity.setID(handShapeEntity.getID());
                    handShapeEntity.addHandShapeSubEntity(subEntity);
                    handShapeEntity.determineParentEntity();
                }
                // add created entity to right hand shape wrapper
                handShapeWrp.addEventsEntity(handShapeEntity);
                // setting reference ID and dependent hand shape entity
                handShapeEntity.setRefEntityId(gloss.getDependentHandEntity() != null ? gloss.getDependentHandEntityID() : null);
                gloss.setDependentHandShapeEntity(handShapeEntity);
            }
        }
        // setting dependent location entity using dependent location ID
        if (depLocationID != null && !depLocationID.isEmpty()) {
            LocationEntity locEntity = (LocationEntity) locationWrp.getField().getEntity(depLocationID);
            if (locEntity != null) {
                gloss.setDependentLocationEntity(locEntity);
                // setting dependent location entity on dependent gloss entity
                GlossChainedEventsEntity depGlsEntity = gloss.getDependentGlossEntity();
                if (depGlsEntity != null) {
                    depGlsEntity.setDependentLocationEntity(locEntity);
                }
                // The gloss itself is the reference when it belongs to field 10000 on a
                // right-handed signer or 10001 otherwise. Otherwise its linked other-hand gloss is
                // the reference, and the gloss itself is used when it has no linked gloss.
                if ((rightHanded && glossFieldID.equals("10000")) || (!rightHanded && glossFieldID.equals("10001"))) {
                    locEntity.setRefGlossEntity(gloss);
                } // otherwise reference the dependent gloss entity
                else if (depGlsEntity != null) {
                    locEntity.setRefGlossEntity(depGlsEntity);
                } // if the gloss has no dependent entity set to itself
                else {
                    locEntity.setRefGlossEntity(gloss);
                }
                // The location entity's times are overwritten with the gloss's movie times.
                locEntity.setStartTime(gloss.getStartTimeInfo().getMovieTime());
                locEntity.setEndTime(gloss.getEndTimeInfo().getMovieTime());

                // For each configured location type, the first event of that type wins. Types with
                // no event are absent from the map.
                HashMap<LocationType, Region> locations = new HashMap<LocationType, Region>();
                for (LocationType locationType : SS3Singleton.getLocationConfig().getLocationTypes()) {
                    for (LocationEvent event : locEntity.getEvents()) {
                        if (event.getLocationType().equals(locationType)) {
                            locations.put(locationType, event.getLocation());
                            break;
                        }
                    }
                }
                gloss.getGlossEntityProperties().setLocationInfo(new LocationInfo(locations));

            } else {
                // The unresolved ID is cleared, so no location reference is left pointing at a
                // missing entity.
                gloss.setDependentLocationEntityID(null);
            }
        }
        // setting dependent sign type entity using dependent sign type ID
        if (depSignTypeID != null && !depSignTypeID.isEmpty()) {
            SignTypeEntity signTypeEntity = (SignTypeEntity) signTypeWrp.getField().getEntity(depSignTypeID);
            if (signTypeEntity != null) {
                gloss.setDependentSignTypeEntity(signTypeEntity);
                // setting dependent sign type entity on dependent gloss entity
                GlossChainedEventsEntity depGlsEntity = gloss.getDependentGlossEntity();
                if (depGlsEntity != null) {
                    depGlsEntity.setDependentSignTypeEntity(signTypeEntity);
                }
                if ((rightHanded && glossFieldID.equals("10000")) || (!rightHanded && glossFieldID.equals("10001"))) {
                    signTypeEntity.setRefGlossEntity(gloss);
                } // otherwise reference the dependent gloss entity
                else if (depGlsEntity != null) {
                    signTypeEntity.setRefGlossEntity(depGlsEntity);
                } // if the gloss has no dependent entity set to itself
                else {
                    signTypeEntity.setRefGlossEntity(gloss);
                }
                // The sign type value is recomputed from the gloss each time, not kept from the
                // stored entity.
                signTypeEntity.getEvent().setSignType(SignType.getSignTypeFromGloss(gloss));
            } else {
                // Only the entity reference is cleared here, not the ID. Because of that,
                // addSignTypeDependencies later creates a new sign type for this gloss.
                gloss.setDependentSignTypeEntity(null);
            }
        }

    }

    /**
     * This method will create and return entity base on ss3entity given.
     *
     * @param entity
     * @param field
     * @return Chained event track
     */
    private ChainedEventsEntity createTrackEntity(SS3Entity entity, Field field) {
        // Items 400001 and 400002 become onset and offset. All other items except 400000 are value
        // candidates, and the last one wins. Fields 10501 and 10502 store it as a text value
        // event, all others as a value event.
        String fieldID = field.getFieldID();
        ChainedEventsCollection collection = new ChainedEventsCollection();

        ArrayList<SS3Item> items = entity.getItemsAsList();

        // finding value and text value Event of entity
        for (SS3Item vItem : items) {
            String vID = vItem.getId();
            if (!vID.equalsIgnoreCase(ChainedEventsEntity.ONSET_ID) && !vID.equalsIgnoreCase(ChainedEventsEntity.OFFSET_ID) && !vID.equalsIgnoreCase(ChainedEventsEntity.HOLD_ID)) {
                // if it is text type track
                if (fieldID.equalsIgnoreCase("10501") || fieldID.equalsIgnoreCase("10502")) {
                    collection.setTextValueEvent(new GlossChainedEvent(vItem, segmentPanel));
                } // it is not text type track
                else {
                    collection.setValueEvent(new ChainedEvent(vItem, segmentPanel));
                }
            }
        }

        // finding left and right holds of entity
        for (SS3Item item : items) {
            // finding and setting other values of the collection
            String id = item.getId();
            if (id.equalsIgnoreCase(ChainedEventsEntity.ONSET_ID)) {
                collection.setOnsetEvent(new ChainedEvent(item, segmentPanel));
            } else if (id.equalsIgnoreCase(ChainedEventsEntity.OFFSET_ID)) {
                collection.setOffsetEvent(new ChainedEvent(item, segmentPanel));
            } else {
                // setting value if not null
                if (collection.getValueEvent() == null) {
                    System.out.println("no value event!!!" + id);
                }
                ChainedEvent valueEvent = collection.getValueEvent();
                if (valueEvent == null) {
                    valueEvent = collection.getTextValueEvent();
                }
                // Any item reaching this branch needs a value or text value event from the first
                // pass, since both being null would throw here.
                int startTime = valueEvent.getStartTimeInfo().getMovieTime();
                int endTime = valueEvent.getEndTimeInfo().getMovieTime();
                // Holds are detected only for a value of non-zero length. With a value of
                // 1000–1500, an item of 1500–1700 is the final hold and 800–1000 is the initial
                // hold. The value item itself matches neither.
                if (startTime != endTime) {
                    if (item.getStartTimeInfo().getMovieTime() == endTime) {
                        collection.setFinalHoldEvent(new ChainedEvent(item, segmentPanel));
                    } else if (item.getEndTimeInfo().getMovieTime() == startTime) {
                        collection.setInitialHoldEvent(new ChainedEvent(item, segmentPanel));
                    }
                }
            }
        }

        // create entity
        ChainedEventsEntity cEntity = new ChainedEventsEntity(collection, segmentPanel, field);
        cEntity.setID(entity.getID());
        cEntity.setField(field);
        cEntity.setRefEntityId(entity.getRefEntityId());
        cEntity.determineParentEntity();
        cEntity.setLockedGlossPhonAlignments(entity.isLockedGlossPhoneAlignments());
        return cEntity;
    }

    /**
     * This method set Dependent Gloss Entity
     *
     * @param entity
     * @param glsWrp
     */
    private void setDependentGlossEntity(GlossChainedEventsEntity entity, GlossFieldWrapper glsWrp) {
        // Sets the link in one direction only. A null, empty or unknown ID leaves it unset.
        String id = entity.getDependentGlossEntityID();
        if (id != null && !id.isEmpty()) {
            EventsEntity ndEntity = glsWrp.getGlossField().getEntity(id);
            if (ndEntity != null) {
                GlossChainedEventsEntity dependentGlossEntity = (GlossChainedEventsEntity) ndEntity;
                entity.setDependentGlossEntity(dependentGlossEntity);
            }
        }

    }

    /**
     * This function add field and it's wrapper to the gloss window and save it
     * in field list.
     *
     * @param field
     * @param parent
     * @param addDependentWrapper
     * @param items
     * @param parentField
     * @return
     */
    private LabelObject addField(SS3Field field, LabelObject parent, boolean addDependentWrapper, ArrayList<SS3GlossWindowItem> items, PresentationField parentField) {
        // A null field adds nothing and returns null. A wrapper is still built for a field with no
        // entities, but the label and the wrapper are both marked invisible.
        if (field != null) {
            LabelObject obj = new LabelObject(field.getId(), field.getLabelOrName());

            SS3Track track = this.database.getTrack(field.getId(), items);
            FieldWrapper wrapper = this.factory.createFieldWrapper(track, segmentPanel, parentField);
            boolean isVisible = !track.getEntities().isEmpty();
            obj.setVisible(isVisible);
            wrapper.setVisible(isVisible);
            wrapper.getField().setColor(field.getColor());

            // The parent must already carry a wrapper when a dependent wrapper is requested.
            if (addDependentWrapper) {
                parent.getWrapper().addDependentWrapper(wrapper);
            }
            obj.setWrapper(wrapper);

            parent.addChild(obj);
            return obj;
        }
        return null;
    }

    /**
     * Reads a comma-separated file where each line has exactly four columns, each of the form
     * "name:value", in the order time, field ID, field name and value; only the part after the
     * colon is used. For example "t:1.5,id:10,n:x,v:0.3" yields a row (1.5, "10", "x", 0.3). Rows
     * are grouped by field ID, keeping file order within each group. A read error is logged, and
     * the lines read before it are still parsed.
     */
    private Map<String, List<GraphFileRow>> parseGraphFileToRawFormat(String file) {
        Map<String, List<GraphFileRow>> graphMap = new HashMap<String, List<GraphFileRow>>();
        String rowFieldID = null;
        String rowFieldName = null;
        double rowTimeValue = 0.0;
        double rowFieldValue = 0.0;

        List<String[]> lines = new ArrayList<String[]>();
        /**
         * Read file line by line with comma delimiter
         */
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader(file));
            String currentLine = "";

            while ((currentLine = in.readLine()) != null) {
                // The lookahead splits only on commas followed by an even number of double quotes,
                // so commas inside quoted text stay in their column. The limit of -1 keeps
                // trailing empty columns, so a line ending in a comma has five columns and is
                // skipped below.
                String splitLine[] = currentLine.split(",(?=(?:[^\"]*\"[^\"]*\")*[^\"]*$)", -1);
                lines.add(splitLine);
            }
        } catch (IOException e) {
            SS3SignStreamApplication.logger.log(Level.INFO, "File Read Error");
        }

        String[] timeAttr, fieldIDAttr, fieldNameAttr, fieldValueAttr;
        for (String[] line : lines) {
            if (line.length != 4) {
                continue;
            }
            // split drops trailing empty strings, so "t:" gives one part and the line is skipped.
            // A value that holds a second colon gives three parts and is skipped too.
            timeAttr = line[0].split(":");
            if (timeAttr.length != 2) {
                continue;
            }
            String timeValue = timeAttr[1] != null ? timeAttr[1].trim() : "";

            fieldIDAttr = line[1].split(":");
            if (fieldIDAttr.length != 2) {
                continue;
            }

            fieldNameAttr = line[2].split(":");
            if (fieldNameAttr.length != 2) {
                continue;
            }

            fieldValueAttr = line[3].split(":");
            if (fieldValueAttr.length != 2) {
                continue;
            }
            try {
                rowTimeValue = Double.parseDouble(timeValue);
                rowFieldID = fieldIDAttr[1].trim();
                rowFieldName = fieldNameAttr[1].trim();
                rowFieldValue = Double.parseDouble(fieldValueAttr[1].trim());

                GraphFileRow row = new GraphFileRow(rowTimeValue, rowFieldID, rowFieldName, rowFieldValue);

                if (graphMap.get(rowFieldID) == null) {
                    List<GraphFileRow> rows = new ArrayList<GraphFileRow>();
                    graphMap.put(rowFieldID, rows);
                }
                List<GraphFileRow> rows = graphMap.get(rowFieldID);
                rows.add(row);
            } catch (java.lang.NumberFormatException e) {
                SS3SignStreamApplication.logger.log(Level.INFO, e.getMessage());
            }
        }
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return graphMap;
    }

    /**
     * Links each hand shape entity with its hand and gloss entities, creating
     * missing hand entities from the gloss, and removes hand shape and hand
     * entities that could not be linked
     */
    private void setOneHandDependency(GlossFieldWrapper glsWrp, RightLeftHandFieldWrapper hndWrp, HandShapeFieldWrapper hsWrp) {

        // For each hand shape entity: if a hand entity and a gloss are found for it, they are
        // linked. Otherwise, if a gloss overlaps the shape, a hand entity is cloned from that
        // gloss and added. Otherwise the shape is dropped. Hand entities not paired with any kept
        // shape are dropped too, including hand entities that had no shape at all.
        ArrayList hsEntities = hsWrp.getHandShapeField().getEntities();
        ArrayList hnEntities = hndWrp.getField().getEntities();

        ArrayList<HandShapeEntity> validHsEntities = new ArrayList<HandShapeEntity>();
        ArrayList<ChainedEventsEntity> validHndEntities = new ArrayList<ChainedEventsEntity>();

        for (Object hsObject : hsEntities) {

            HandShapeEntity hsEntity = (HandShapeEntity) hsObject;
            ChainedEventsEntity hndEntity = null;
            hndEntity = this.getHandEntity(hsEntity, hndWrp);
            GlossChainedEventsEntity glsEntity = getGlossEntity(hndEntity, glsWrp);
            // setting dependencies if hand entity was found
            if (hndEntity != null && glsEntity != null) {
                validHsEntities.add(hsEntity);
                validHndEntities.add(hndEntity);
                setDependencies(glsEntity, hndEntity, hsEntity);
            } // creating hand entity
            else if ((glsEntity = getGlossEntity(hsEntity, glsWrp.getGlossField().getGlossChainedEventsEntityCollection())) != null) {
                hndEntity = glsEntity.clone(hndWrp.getField().getFieldID());

                // adding new hand entity to field
                hndWrp.getField().addEventsEntity(hndEntity);
                setDependencies(glsEntity, hndEntity, hsEntity);
                validHsEntities.add(hsEntity);
                validHndEntities.add(hndEntity);
            }
        }

        // Comparing sizes only skips the removal pass when nothing was rejected. Membership is
        // then decided by contains, that is, by equals.
        if (validHsEntities.size() < hsEntities.size()) {
            ArrayList<HandShapeEntity> delHsEntities = new ArrayList<HandShapeEntity>();
            for (Object hsEntityObj : hsEntities) {
                HandShapeEntity hsEntity = (HandShapeEntity) hsEntityObj;
                if (!validHsEntities.contains(hsEntity)) {
                    delHsEntities.add(hsEntity);
                }
            }
            for (HandShapeEntity del : delHsEntities) {
                hsEntities.remove(del);
            }
        }
        if (validHndEntities.size() < hnEntities.size()) {
            ArrayList<ChainedEventsEntity> delHndEntities = new ArrayList<ChainedEventsEntity>();
            for (Object hnEntity : hnEntities) {
                ChainedEventsEntity hEntity = (ChainedEventsEntity) hnEntity;
                if (!validHndEntities.contains(hEntity)) {
                    delHndEntities.add(hEntity);
                }
            }
            for (ChainedEventsEntity del : delHndEntities) {
                hnEntities.remove(del);
            }
        }
    }

    /**
     * Set dependencies for both hands and both glosses
     *
     * @param glsWrp
     * @param ndGlsWrp
     * @param rightHandWrp righthand wrapper
     * @param leftHandWrp lefthand wrapper
     * @param rightHandShapeWrp right hand shape wrapper
     * @param leftHandShapeWrp left hand shape wrapper
     */
    private void setDependency(GlossFieldWrapper glsWrp, GlossFieldWrapper ndGlsWrp, RightLeftHandFieldWrapper rightHandWrp, RightLeftHandFieldWrapper leftHandWrp, HandShapeFieldWrapper rightHandShapeWrp, HandShapeFieldWrapper leftHandShapeWrp) {
        // After both hands are processed, each other-hand gloss is linked both ways to the gloss
        // whose ID equals its reference ID. This overwrites links made earlier.
        setOneHandDependency(glsWrp, rightHandWrp, rightHandShapeWrp);
        setOneHandDependency(ndGlsWrp, leftHandWrp, leftHandShapeWrp);

        /**
         * add reference id
         *
         */
        GlossChainedEventsEntityCollection glsColl = glsWrp.getGlossField().getGlossChainedEventsEntityCollection();
        GlossChainedEventsEntityCollection ndGlsColl = ndGlsWrp.getGlossField().getGlossChainedEventsEntityCollection();

        ArrayList<GlossChainedEventsEntity> ndGlss = ndGlsColl.getEntities();
        for (GlossChainedEventsEntity gls : ndGlss) {
            String refID = gls.getRefEntityId();
            GlossChainedEventsEntity nGls = glsColl.getEntity(refID);
            if (nGls != null) {
                gls.setDependentGlossEntity(nGls);
                nGls.setDependentGlossEntity(gls);
            } else {
                gls.getText();
            }
        }
    }

    /**
     * add signType sub tracks between gloss tracks
     *
     * @param dGlsWrapper
     * @param ndGlsWrapper
     * @param signTypeFieldWrapper
     *
     */
    private void addSignTypeDependencies(GlossFieldWrapper dGlsWrapper, GlossFieldWrapper ndGlsWrapper, SignTypeFieldWrapper signTypeFieldWrapper) {
        // Every gloss of the first wrapper that lacks a sign type gets a new one, which its linked
        // other-hand gloss shares. In the second wrapper, only glosses with no linked gloss and no
        // sign type get their own. A linked pair therefore ends up with one shared entity.
        SignTypeField signTypeField = (SignTypeField) signTypeFieldWrapper.getField();
        // add entity to ds gloss
        ArrayList glossEntities = dGlsWrapper.getGlossField().getEntities();
        for (Object obj : glossEntities) {
            GlossChainedEventsEntity glsEntity = (GlossChainedEventsEntity) obj;
            if (glsEntity.getDependentSignTypeEntity() == null) {
                SignTypeEntity newEntity = getSignTypeEntity(glsEntity, signTypeField);
                glsEntity.setDependentSignTypeEntity(newEntity);
                newEntity.setRefGlossEntity(glsEntity);

                // setting dependent sign type entity to dependent gloss entity
                GlossChainedEventsEntity depGlsEntity = glsEntity.getDependentGlossEntity();
                if (depGlsEntity != null) {
                    depGlsEntity.setDependentSignTypeEntity(newEntity);
                }

            }
        }
        ArrayList ndGlossEntities = ndGlsWrapper.getGlossField().getEntities();
        for (Object obj : ndGlossEntities) {
            GlossChainedEventsEntity ndGlsEntity = (GlossChainedEventsEntity) obj;
            if (ndGlsEntity.getDependentGlossEntity() == null && ndGlsEntity.getDependentSignTypeEntity() == null) {
                SignTypeEntity newEntity = getSignTypeEntity(ndGlsEntity, signTypeField);
                ndGlsEntity.setDependentSignTypeEntity(newEntity);
                newEntity.setRefGlossEntity(ndGlsEntity);
            }
        }
    }

    /**
     * This method creates a sign type entity spanning the given gloss entity
     * and adds it to the sign type field.
     *
     * @param glsEntity
     * @param signTypeField
     * @return
     */
    private SignTypeEntity getSignTypeEntity(GlossChainedEventsEntity glsEntity, SignTypeField signTypeField) {
        // creating event
        SignTypeEvent newEvent = new SignTypeEvent(segmentPanel, glsEntity.getStartTimeInfo(), glsEntity.getEndTimeInfo());
        newEvent.setSignType(SignType.getSignTypeFromGloss(glsEntity));
        // creating new entity
        SignTypeEntity newEntity = new SignTypeEntity(newEvent, segmentPanel, signTypeField);
        // Each created entity gets a fresh ID from Util.getLongUniqueNumber and spans the gloss's
        // start and end time info.
        newEntity.setID(Util.getLongUniqueNumber());
        // adding entity to field
        signTypeField.addEventsEntity(newEntity);
        return newEntity;
    }

    /**
     * finds hand entity which corresponds to given hand shape entity
     *
     * @param handShapeEntity
     * @param handWrp
     * @return
     *
     */
    private ChainedEventsEntity getHandEntity(HandShapeEntity handShapeEntity, RightLeftHandFieldWrapper handWrp) {
        // Resolves the hand entity in three steps: by the shape's reference ID, then by the hand
        // entity at the shape's midpoint coordinate, then by an exact start and end time match.
        // With several exact matches the last one in the list wins. Any result must still overlap
        // the shape in isValid, otherwise null is returned.
        String refHandID = handShapeEntity.getRefEntityId();
        // getting entity with respect to id
        EventsEntity entity = null;
        if (refHandID != null) {
            entity = handWrp.getField().getEntity(refHandID);
        }
        if (entity == null) {
            int startCoordinate = handShapeEntity.getStartTimeCoordinate();
            int endCoordinate = handShapeEntity.getEndTimeCoordinate();
            // Written as start + (end - start) / 2 so that start + end cannot overflow int.
            // Division truncates, so start 100 and end 301 give 200.
            int midCoordinate = startCoordinate + (endCoordinate - startCoordinate) / 2;
            entity = handWrp.getField().getEntityAt(midCoordinate);
        }
        if (entity == null) {
            ArrayList list = handWrp.getField().getEntities();
            for (int i = 0; i < list.size(); i++) {
                EventsEntity ent = (EventsEntity) list.get(i);
                int startTime = ent.getStartTimeInfo().getMovieTime();
                int endTime = ent.getEndTimeInfo().getMovieTime();
                int hsStartTime = handShapeEntity.getStartTime();
                int hsEndTime = handShapeEntity.getEndTime();
                if (startTime == hsStartTime && endTime == hsEndTime) {
                    entity = ent;
                }
            }
        }
        // validating entity before returning
        if (entity != null && this.isValid(handShapeEntity, entity)) {
            return (ChainedEventsEntity) entity;
        } else {
            return null;
        }
    }

    /**
     * checks if two entities intersect or have same start time
     *
     * @param entity1
     * @param entity2
     * @return
     *
     */
    private boolean isValid(EventsEntity entity1, EventsEntity entity2) {
        // Treats the first entity as a segment on y = 0 and the second as a rectangle of height 1
        // from y = 0. Sharing only an endpoint counts as overlap, so 100–200 and 200–300 pass. A
        // second entity of zero or negative width never intersects, so it passes only through the
        // equal-start rule below.
        if (entity2 == null) {
            return false;
        }
        int startTime = entity1.getStartTimeInfo().getMovieTime();
        int endTime = entity1.getEndTimeInfo().getMovieTime();
        // creating virtual line between two points
        Line2D domLine = new Line2D.Double(startTime, 0, endTime, 0);
        // checking if intersects
        int startMovieTime = entity2.getStartTimeInfo().getMovieTime();
        int w = entity2.getEndTimeInfo().getMovieTime() - startMovieTime;
        boolean isValid = domLine.intersects(startMovieTime, 0, w, 1);
        if (startTime == startMovieTime) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * finds gloss entity which intersects with shape or has the same start time
     *
     * @param hsEntity
     * @param glsColl
     *
     */
    private GlossChainedEventsEntity getGlossEntity(EventsEntity hsEntity, GlossChainedEventsEntityCollection glsColl) {
        int hsStartTime = hsEntity.getStartTimeInfo().getMovieTime();
        int hsEndTime = hsEntity.getEndTimeInfo().getMovieTime();

        // creating virtual line between two points
        Line2D domLine = new Line2D.Double(hsStartTime, 0, hsEndTime, 0);

        // checking intersect
        ArrayList<GlossChainedEventsEntity> glosses = glsColl.getEntities();
        GlossChainedEventsEntity entity = null;

        // remove glosses without time info
        ArrayList<GlossChainedEventsEntity> entitiesToDelete = new ArrayList<GlossChainedEventsEntity>();
        // Glosses missing start or end time info are deleted from the collection before the scan.
        // This lookup therefore changes the collection it is given.
        for (GlossChainedEventsEntity gloss : glosses) {
            if (gloss != null && gloss.getStartTimeInfo() != null && gloss.getEndTimeInfo() != null) {
                continue;
            }
            entitiesToDelete.add(gloss);
        }
        for (GlossChainedEventsEntity toDelete : entitiesToDelete) {
            glsColl.deleteEntity(toDelete);
        }

        // Every gloss is tested, so when several overlap the shape the last one in list order is
        // returned.
        for (GlossChainedEventsEntity gloss : glosses) {
            int startMovieTime = gloss.getStartTimeInfo().getMovieTime();
            int endMovieTime = gloss.getEndTimeInfo().getMovieTime();
            int w = endMovieTime - startMovieTime;
            if (domLine.intersects(startMovieTime, 0, w, 1)) {
                entity = gloss;
            }
        }
        return entity;
    }

    /**
     * finds gloss entity which corresponds to given hand entity
     *
     * @param handEntity
     * @param glsFieldWrapper
     *
     */
    private GlossChainedEventsEntity getGlossEntity(ChainedEventsEntity handEntity, GlossFieldWrapper glsFieldWrapper) {
        // The gloss is looked up by the hand's reference ID, then at the start coordinate of the
        // hand's value event, then by time overlap. The result must overlap the hand or null is
        // returned.
        if (handEntity == null) {
            return null;
        }
        // finding gloss
        GlossChainedEventsEntityCollection coll = glsFieldWrapper.getGlossField().getGlossChainedEventsEntityCollection();
        GlossChainedEventsEntity entity = coll.getEntity(handEntity.getRefEntityId());

        if (entity == null) {
            // finding entity with reference ID 
            entity = coll.getEntity(handEntity.getRefEntityId());
            if (entity == null) {
                // finding gloss with respect to its coordinates
                EventsEntity ent = glsFieldWrapper.getGlossField().getEntityAt(handEntity.getValueOrTextValueEvent().getStartTimeCoordinate());
                if (ent != null) {
                    entity = (GlossChainedEventsEntity) ent;
                }
            }
        }

        if (entity == null) {
            entity = this.getGlossEntity(handEntity, coll);
        }

        // validating entity
        if (this.isValid(handEntity, entity)) {
            return entity;
        } else {
            return null;
        }
    }

    /**
     * Add dependencies bedtwen gloss and hand tracks Assign times to gloss hand
     * track to be the same as hand
     *
     * @param glsEntity
     * @param handEntity
     * @param handShapeEntity
     */
    private void setDependencies(GlossChainedEventsEntity glsEntity, ChainedEventsEntity handEntity, HandShapeEntity handShapeEntity) {
        // setting dependencies
        glsEntity.setDependentHandEntity(handEntity);
        glsEntity.setDependentHandShapeEntity(handShapeEntity);

        // align borders of Gloss and hand entities
        Event value = glsEntity.getValueOrTextValueEvent();
        ChainedEvent initialHold = glsEntity.getInitialHold();
        ChainedEvent finalHold = glsEntity.getFinalHold();
        Event hndValue = handEntity.getValueOrTextValueEvent();
        // The cast requires the hand's value or text value event to be a ChainedEvent.
        ChainedEvent hndText = (ChainedEvent) handEntity.getValueOrTextValueEvent();
        hndText.setText(glsEntity.getText());

        int valueStartTime = value.getStartTimeInfo().getMovieTime();
        int valueEndTime = value.getEndTimeInfo().getMovieTime();
        if (initialHold != null) {
            int initialHoldStartTime = initialHold.getStartTimeInfo().getMovieTime();
            hndValue.getStartTimeInfo().setMovieTime(initialHoldStartTime);
            handEntity.setInitialHoldEvent(initialHold.cloneChainedEvent());

        } else {
            hndValue.getStartTimeInfo().setMovieTime(valueStartTime);
        }
        if (finalHold != null) {
            int finalHoldEndTime = finalHold.getEndTimeInfo().getMovieTime();
            hndValue.getEndTimeInfo().setMovieTime(finalHoldEndTime);
            handEntity.setFinalHoldEvent(finalHold.cloneChainedEvent());
        } else {
            hndValue.getEndTimeInfo().setMovieTime(valueEndTime);
        }
        // set locked gloss-phon alignments
        glsEntity.setLockedGlossPhonAlignments(true);
        handEntity.setLockedGlossPhonAlignments(true);
        handShapeEntity.setLockedGlossPhonAlignments(true);
    }
}

/*
 * An Event that carries one SignType over a start and end time; the type starts null and is filled
 * in later by setSignType, as FieldsFactory does when loading.
 */
package edu.bu.signstream.grepresentation.fields.signTypeField;

import edu.bu.signstream.common.util.vo.TimeInfo;
import edu.bu.signstream.grepresentation.fields.Event;
import edu.bu.signstream.grepresentation.view.main.SignStreamSegmentPanel;

/**
 * The sign type of a gloss over its time span.
 */
public class SignTypeEvent extends Event {

	private SignType signType;

	public SignTypeEvent(SignStreamSegmentPanel panel, TimeInfo startTimeInfo, TimeInfo endTimeInfo) {
		super(panel);
		setStartTimeInfo(startTimeInfo);
		setEndTimeInfo(endTimeInfo);
	}

	public SignType getSignType() {
		return signType;
	}

	public void setSignType(SignType signType) {
		this.signType = signType;
	}
}

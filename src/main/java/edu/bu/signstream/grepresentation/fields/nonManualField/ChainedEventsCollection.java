/*
 * Holds the six event slots of one chained entity as plain references; nothing checks their order
 * or times, and setting a slot to null unsets it. ChainedEventsEntity reads the value slot before
 * the text value slot, so when both are set the text value is ignored for text, span and storage.
 */
package edu.bu.signstream.grepresentation.fields.nonManualField;

/**
 * The events of one chained entity: onset, initial hold, value or text value, final hold and
 * offset. Each is null while unset.
 */
public class ChainedEventsCollection {

	private ChainedEvent onsetEvent;
	private ChainedEvent initialHoldEvent;
	private ChainedEvent valueEvent;
	private ChainedEvent textValueEvent;
	private ChainedEvent finalHoldEvent;
	private ChainedEvent offsetEvent;

	public ChainedEvent getOnsetEvent() {
		return onsetEvent;
	}

	public void setOnsetEvent(ChainedEvent onsetEvent) {
		this.onsetEvent = onsetEvent;
	}

	public ChainedEvent getInitialHoldEvent() {
		return initialHoldEvent;
	}

	public void setInitialHoldEvent(ChainedEvent initialHoldEvent) {
		this.initialHoldEvent = initialHoldEvent;
	}

	public ChainedEvent getValueEvent() {
		return valueEvent;
	}

	public void setValueEvent(ChainedEvent valueEvent) {
		this.valueEvent = valueEvent;
	}

	/**
	 * ChainedEventsEntity.getTextValue reads this slot directly, even when a value event hides it
	 * elsewhere.
	 */
	public ChainedEvent getTextValueEvent() {
		return textValueEvent;
	}

	public void setTextValueEvent(ChainedEvent textValueEvent) {
		this.textValueEvent = textValueEvent;
	}

	public ChainedEvent getFinalHoldEvent() {
		return finalHoldEvent;
	}

	public void setFinalHoldEvent(ChainedEvent finalHoldEvent) {
		this.finalHoldEvent = finalHoldEvent;
	}

	public ChainedEvent getOffsetEvent() {
		return offsetEvent;
	}

	public void setOffsetEvent(ChainedEvent offsetEvent) {
		this.offsetEvent = offsetEvent;
	}
}

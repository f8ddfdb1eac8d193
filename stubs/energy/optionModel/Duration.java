// Stand-in for the host program's duration.
package energy.optionModel;

/**
 * A duration in milliseconds.
 */
public class Duration {

	private long value;

	public long getValue() {
		return this.value;
	}

	public void setValue(long value) {
		this.value = value;
	}

}

// Stand-in for the host program's variable with a fixed double value.
package energy.optionModel;

/**
 * A variable with a double value.
 */
public class FixedDouble extends FixedVariable {

	private double value;

	public double getValue() {
		return this.value;
	}

	public void setValue(double value) {
		this.value = value;
	}

}

// Stand-in for the host program's energy flow in watts.
package energy.optionModel;

/**
 * An energy flow: a value in watts times its SI prefix.
 */
public class EnergyFlowInWatt extends AbstractInterfaceFlow {

	private double value;
	private EnergyUnitFactorPrefixSI sIPrefix;

	public double getValue() {
		return this.value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public void setSIPrefix(EnergyUnitFactorPrefixSI sIPrefix) {
		this.sIPrefix = sIPrefix;
	}

}

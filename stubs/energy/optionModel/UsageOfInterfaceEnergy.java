// Stand-in for the host program's usage of an energy interface.
package energy.optionModel;

/**
 * The energy flow through an energy interface in a state.
 */
public class UsageOfInterfaceEnergy extends AbstractUsageOfInterface {

	private EnergyFlowInWatt energyFlow;

	public EnergyFlowInWatt getEnergyFlow() {
		return this.energyFlow;
	}

	public void setEnergyFlow(EnergyFlowInWatt energyFlow) {
		this.energyFlow = energyFlow;
	}

}

// Stand-in for the host program's internal data model of an energy agent.
package de.enflexit.ea.core;

import java.util.Observable;

import energy.FixedVariableList;
import energy.OptionModelController;

import org.awb.env.networkModel.NetworkComponent;

/**
 * Holds the option model controller, the network component and the committed measurements of an agent.
 */
public abstract class AbstractInternalDataModel extends Observable {

	private AbstractEnergyAgent energyAgent;
	private OptionModelController optionModelController;
	private NetworkComponent networkComponent;
	private FixedVariableList measurementsFromSystem;

	public AbstractInternalDataModel(AbstractEnergyAgent energyAgent) {
		this.energyAgent = energyAgent;
	}

	/**
	 * Creates the controller once, with this model's agent as controlling agent.
	 */
	public OptionModelController getOptionModelController() {
		if (this.optionModelController == null) {
			this.optionModelController = new OptionModelController(this.energyAgent);
		}
		return this.optionModelController;
	}

	public NetworkComponent getNetworkComponent() {
		return this.networkComponent;
	}

	public void setNetworkComponent(NetworkComponent networkComponent) {
		this.networkComponent = networkComponent;
	}

	public FixedVariableList getMeasurementsFromSystem() {
		return this.measurementsFromSystem;
	}

	/**
	 * Stores the measurements and notifies the observers, among them the agent.
	 */
	public void setMeasurementsFromSystem(FixedVariableList measurementsFromSystem) {
		this.measurementsFromSystem = measurementsFromSystem;
		this.setChanged();
		this.notifyObservers(measurementsFromSystem);
	}

}

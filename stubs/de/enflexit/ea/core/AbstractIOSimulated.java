// Stand-in for the host program's base behaviour of an energy agent's simulated IO.
package de.enflexit.ea.core;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import agentgui.simulationService.transaction.EnvironmentNotification;

import energy.FixedVariableList;

import jade.core.AID;
import jade.core.behaviours.CyclicBehaviour;

import org.awb.env.networkModel.NetworkModel;

/**
 * IO behaviour that connects an energy agent to the host's simulation. It keeps the measurements
 * and set points, and keeps what it sends to the simulation manager or to an agent for the host to
 * read.
 */
public abstract class AbstractIOSimulated extends CyclicBehaviour {

	private static final long serialVersionUID = 1L;

	private FixedVariableList measurementsFromSystem;
	private FixedVariableList setPointsToSystem;
	private List<Object> managerNotifications = new ArrayList<>();
	private List<Map.Entry<AID, Object>> agentNotifications = new ArrayList<>();

	public AbstractIOSimulated(AbstractEnergyAgent energyAgent) {
		super(energyAgent);
	}

	/**
	 * The host delivers its notifications through the hooks below, not through this behaviour's
	 * message queue.
	 */
	@Override
	public void action() {
		this.block();
	}

	public AbstractInternalDataModel getInternalDataModel() {
		return ((AbstractEnergyAgent) this.myAgent).getInternalDataModel();
	}

	/**
	 * Never null: an empty list is created on first use.
	 */
	public FixedVariableList getMeasurementsFromSystem() {
		if (this.measurementsFromSystem == null) {
			this.measurementsFromSystem = new FixedVariableList();
		}
		return this.measurementsFromSystem;
	}

	public FixedVariableList getSetPointsToSystem() {
		return this.setPointsToSystem;
	}

	public void setSetPointsToSystem(FixedVariableList newSetPoints) {
		this.setPointsToSystem = newSetPoints;
	}

	/**
	 * Hands the current measurements to the agent's internal data model.
	 */
	public void commitMeasurementsToAgent() {
		this.getInternalDataModel().setMeasurementsFromSystem(this.getMeasurementsFromSystem());
	}

	/**
	 * Whether measurements reach the agent only through an explicit commit.
	 */
	protected boolean commitMeasurementsToAgentsManually() {
		return false;
	}

	/**
	 * Called by the host for each notification from the simulation environment.
	 */
	protected EnvironmentNotification onEnvironmentNotification(EnvironmentNotification notification) {
		return notification;
	}

	/**
	 * Called by the host before the simulation starts.
	 */
	protected void prepareForSimulation(NetworkModel networkModel) {
	}

	public void sendManagerNotification(Object notification) {
		this.managerNotifications.add(notification);
	}

	public void sendAgentNotification(AID receiver, Object notification) {
		this.agentNotifications.add(new SimpleEntry<>(receiver, notification));
	}

	public List<Object> getManagerNotifications() {
		return this.managerNotifications;
	}

	public List<Map.Entry<AID, Object>> getAgentNotifications() {
		return this.agentNotifications;
	}

}

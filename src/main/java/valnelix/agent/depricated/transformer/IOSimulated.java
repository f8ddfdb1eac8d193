/*
 * Simulated IO for the transformer agent. In prepareForSimulation it asks the blackboard agent for
 * current levels on each neighbouring three-phase component and for the transformer's own power.
 * The answers come back through onEnvironmentNotification, which adds up the neighbour currents
 * per phase, writes them as CURRENT L1 to L3 measurements and commits them by hand.
 * setSetPointsToSystem keeps the slack-node voltage in uSlackNode and sends it to the manager as a
 * notification.
 */
package valnelix.agent.depricated.transformer;

import agentgui.simulationService.transaction.EnvironmentNotification;

import de.enflexit.ea.core.AbstractEnergyAgent;
import de.enflexit.ea.core.AbstractIOSimulated;
import de.enflexit.ea.core.dataModel.GlobalValneLixConstants;
import de.enflexit.ea.core.dataModel.blackboard.AbstractBlackoardAnswer;
import de.enflexit.ea.core.dataModel.blackboard.BlackboardRequest;
import de.enflexit.ea.core.dataModel.blackboard.CurrentLevelAnswer;
import de.enflexit.ea.core.dataModel.blackboard.MultipleBlackboardAnswer;
import de.enflexit.ea.core.dataModel.blackboard.RequestSpecifier;
import de.enflexit.ea.core.dataModel.blackboard.RequestSpecifier.RequestObjective;
import de.enflexit.ea.core.dataModel.blackboard.TransformerPowerAnswer;
import de.enflexit.ea.core.dataModel.ontology.SlackNodeSetVoltageLevelNotification;
import de.enflexit.ea.core.dataModel.ontology.TriPhaseCableState;
import de.enflexit.ea.core.dataModel.ontology.UnitValue;

import energy.FixedVariableList;
import energy.optionModel.AbstractUsageOfInterface;
import energy.optionModel.FixedDouble;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.UsageOfInterfaceEnergy;

import jade.core.AID;

import java.util.Vector;

import org.awb.env.networkModel.NetworkComponent;
import org.awb.env.networkModel.NetworkModel;
import org.awb.env.networkModel.settings.ComponentTypeSettings;

public class IOSimulated extends AbstractIOSimulated {

	private static final long serialVersionUID = 3659353219575016108L;
	/**
	 * Slack-node voltage in volts, last sent to the manager; it starts at 230 V and is replaced on
	 * every set-point call.
	 */
	private double uSlackNode = 230.0;

	public IOSimulated(AbstractEnergyAgent agent) {
		super(agent);
	}

	@Override
	public void setSetPointsToSystem(FixedVariableList newSetPointSettings) {
		super.setSetPointsToSystem(newSetPointSettings);

		// With no VOLTAGE L123 set point the voltage toggles: 230 becomes 220 and the next call
		// makes it 230 again. Any other stored value, for example 225 from an earlier set point,
		// falls back to 230.
		FixedDouble newVoltageLevel = (FixedDouble) newSetPointSettings.getVariable("VOLTAGE L123");
		if (newVoltageLevel != null) {
			this.uSlackNode = newVoltageLevel.getValue();
		} else if (uSlackNode == 230.0) {
			uSlackNode = 220.0;
		} else {
			uSlackNode = 230.0;
		}

		SlackNodeSetVoltageLevelNotification snsvn = new SlackNodeSetVoltageLevelNotification();
		// The double is narrowed to float for the UnitValue, so 230.0 is sent as 230.0f.
		snsvn.setVoltageAbs(new UnitValue((float) uSlackNode, "V"));
		this.sendManagerNotification(snsvn);

	}

	@Override
	protected EnvironmentNotification onEnvironmentNotification(EnvironmentNotification notification) {
		// Only MultipleBlackboardAnswer notifications produce measurements; anything else goes
		// straight to the superclass.
		if (notification.getNotification() != null && notification.getNotification() instanceof MultipleBlackboardAnswer) {

			// Currents are summed over every neighbour answer: cables carrying 12 A and 8 A on L1
			// give CURRENT L1 = 20 A. An answer with no cable state adds nothing, and no answers
			// give 0 A.
			double dCurrentL1 = 0, dCurrentL2 = 0, dCurrentL3 = 0;

			MultipleBlackboardAnswer mba = (MultipleBlackboardAnswer) notification.getNotification();
			for (AbstractBlackoardAnswer answer : mba.getAnswerVector()) {
				if (answer instanceof CurrentLevelAnswer) {
					CurrentLevelAnswer cla = (CurrentLevelAnswer) answer;
					if (cla.getCableState() != null) {
						TriPhaseCableState cable = (TriPhaseCableState) cla.getCableState();
						dCurrentL1 += cable.getCurrent_L1();
						dCurrentL2 += cable.getCurrent_L2();
						dCurrentL3 += cable.getCurrent_L3();
					}
				} else if (answer instanceof TransformerPowerAnswer) {
					TransformerPowerAnswer tpa = (TransformerPowerAnswer) answer;
					if (tpa.getTechnicalSystemState() != null) {
						TechnicalSystemState tss = tpa.getTechnicalSystemState();

						for (AbstractUsageOfInterface abstractUOI : tss.getUsageOfInterfaces()) {

							UsageOfInterfaceEnergy uoi = (UsageOfInterfaceEnergy) abstractUOI;

							uoi.getEnergyFlow();
							uoi.getInterfaceID().equals("L1 P");

						}
					}
				}
			}
			// The three sums are written under the same IDs that InternalDataModel defines as
			// CURRENT_L1 to CURRENT_L3.
			FixedVariableList fvList = this.getMeasurementsFromSystem();
			addFDtoFVList("CURRENT L1", dCurrentL1, fvList);
			addFDtoFVList("CURRENT L2", dCurrentL2, fvList);
			addFDtoFVList("CURRENT L3", dCurrentL3, fvList);
			// An explicit commit is needed because commitMeasurementsToAgentsManually returns
			// true.
			this.commitMeasurementsToAgent();
		}

		// The superclass is called in every case, whether or not measurements were taken from this
		// notification.
		return super.onEnvironmentNotification(notification);
	}

	/**
	 * Builds a FixedDouble for the ID and stores 0 if setting the value throws.
	 */
	private void addFDtoFVList(String ID, double value, FixedVariableList fvList) {
		FixedDouble fd = new FixedDouble();
		fd.setVariableID(ID);
		try {
			fd.setValue(value);
		} catch (Exception e) {
			fd.setValue(0.);
		}

		fvList.addOrEdit(fd);
	}

	@Override
	protected boolean commitMeasurementsToAgentsManually() {
		// Returning true means measurements reach the agent only through the
		// commitMeasurementsToAgent call in onEnvironmentNotification.
		return true;
	}

	@Override
	protected void prepareForSimulation(NetworkModel networkModel) {

		// The network component is looked up by the agent's local name, so the agent must be named
		// after its component ID.
		NetworkComponent netComp = networkModel.getNetworkComponent(myAgent.getLocalName());

		// The false flag makes the name a local agent name, not a globally unique one.
		AID bbAgent = new AID(GlobalValneLixConstants.BLACKBOARD_AGENT_NAME, false);

		Vector<RequestSpecifier> requestVector = new Vector<>();

		Vector<NetworkComponent> neighborVector = networkModel.getNeighbourNetworkComponents(netComp);

		// Only neighbours whose component-type domain is "ElectricityThriPhase" get a
		// CurrentLevels request. A three-phase cable plus a neighbour of another domain gives one
		// request.
		for (NetworkComponent neighbor : neighborVector) {
			ComponentTypeSettings cts = networkModel.getGeneralGraphSettings4MAS().getCurrentCTS().get(neighbor.getType());

			if (cts.getDomain().equals("ElectricityThriPhase")) {
				RequestSpecifier spec1 = new RequestSpecifier(RequestObjective.CurrentLevels, neighbor.getId());
				requestVector.add(spec1);
			}

		}

		// The power request uses the component ID held by the internal data model, not the one
		// found by local name above.
		RequestSpecifier transformerPowerRequest = new RequestSpecifier(RequestObjective.TransformerPower, this.getInternalDataModel().getNetworkComponent().getId());
		requestVector.add(transformerPowerRequest);

		// All specifiers go in one ChangeRequest from this agent's AID. The answers arrive later
		// as MultipleBlackboardAnswer notifications.
		BlackboardRequest bbRequest = new BlackboardRequest(myAgent.getAID(), RequestSpecifier.RequestType.ChangeRequest, requestVector);

		this.sendAgentNotification(bbAgent, bbRequest);
	}

}

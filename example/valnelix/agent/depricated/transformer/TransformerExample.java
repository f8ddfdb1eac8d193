/*
 * Walks a transformer agent through one pass of its life in this process. A JADE main container is
 * booted, the agent is started and given a voltage band by message, and its simulated IO is
 * prepared and fed a blackboard answer. Its droop control then runs over the transformer's
 * operation states, and the last set point goes back to the IO and into a power calculation. Each
 * numbered block of main depends on the previous one, because all of them share one agent and its
 * internal data model. The test classes reuse the static helpers, so changing their names, states
 * or numbers changes what those tests expect.
 */
package valnelix.agent.depricated.transformer;

import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

import agentgui.simulationService.transaction.EnvironmentNotification;

import de.enflexit.ea.core.dataModel.blackboard.CurrentLevelAnswer;
import de.enflexit.ea.core.dataModel.blackboard.MultipleBlackboardAnswer;
import de.enflexit.ea.core.dataModel.ontology.SlackNodeSetVoltageLevelNotification;
import de.enflexit.ea.core.dataModel.ontology.TriPhaseCableState;
import de.enflexit.ea.core.dataModel.ontology.ValneLixOntology;
import de.enflexit.ea.core.dataModel.ontology.VoltageBand;
import de.enflexit.ea.core.dataModel.ontology.VoltageBandInformation;

import energy.OptionModelController;
import energy.domain.DefaultDomainModelElectricity;
import energy.optionModel.Duration;
import energy.optionModel.EnergyCarrier;
import energy.optionModel.EnergyFlowInWatt;
import energy.optionModel.EnergyInterface;
import energy.optionModel.FixedDouble;
import energy.optionModel.FixedVariable;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.TechnicalSystemStateEvaluation;

import jade.content.AgentAction;
import jade.content.lang.sl.SLCodec;
import jade.content.onto.basic.Action;
import jade.core.AID;
import jade.core.Agent;
import jade.core.Profile;
import jade.core.ProfileImpl;
import jade.core.Runtime;
import jade.domain.FIPANames;
import jade.lang.acl.ACLMessage;
import jade.wrapper.ContainerController;

import org.awb.env.networkModel.NetworkComponent;
import org.awb.env.networkModel.NetworkModel;
import org.awb.env.networkModel.settings.ComponentTypeSettings;

/**
 * Does the host program's part for the transformer agent: boots JADE, starts the agent, sends it a
 * voltage band, drives its simulated IO, runs its droop control and computes its power.
 */
public class TransformerExample {

	/** Duration of each transformer state in milliseconds. */
	private static final long STATE_DURATION = 60000;

	public static void main(String[] args) throws Exception {
		// 1. JADE and the transformer agent
		ContainerController container = startPlatform();
		TransformerAgent agent = startTransformerAgent(container);
		// A bare JADE agent with no behaviours, used only as the sending side of ACL messages; it
		// must be started in the container before send can deliver anything from it.
		Agent sender = new Agent();
		container.acceptNewAgent("GridStateSender", sender).start();
		System.out.println("1. Started " + agent.getLocalName() + " on " + container.getContainerName());

		// 2. A voltage band over the upper threshold
		VoltageBandInformation bandInformation = new VoltageBandInformation();
		bandInformation.setVoltageBand(newVoltageBand(215, 250));
		send(sender, agent.getAID(), bandInformation);
		// Message handling runs on the agent's own thread, so main polls until the new upper limit
		// shows up; the exact float compare works because 250 is stored exactly. If the wait runs
		// out after ten seconds, the next line prints whatever band the agent held before.
		waitFor(() -> agent.getInternalDataModel().getCurrentVoltageBand().getVoltageMax() == 250);
		VoltageBand band = agent.getInternalDataModel().getCurrentVoltageBand();
		System.out.println("2. Voltage band held by the agent: " + band.getVoltageMin() + " V to " + band.getVoltageMax() + " V");

		// 3. The network model and the simulation start
		NetworkModel networkModel = newNetworkModel();
		// Same order as IOSimulatedTest: the component is set first, then prepareForSimulation
		// runs, and its request names the transformer's cable neighbours and the transformer
		// itself.
		agent.getInternalDataModel().setNetworkComponent(networkModel.getNetworkComponent("Transformer"));
		IOSimulated ioSimulated = (IOSimulated) agent.getIOSimulated();
		ioSimulated.prepareForSimulation(networkModel);
		// IOSimulatedTest expects exactly one agent notification here: a request to the blackboard
		// agent for Cable1, Cable2 and the transformer's power, with Pipe1 left out.
		System.out.println("3. Sent to " + ioSimulated.getAgentNotifications().get(0).getKey().getLocalName() + ": " + ioSimulated.getAgentNotifications().get(0).getValue());

		// 4. The blackboard's answer with the cables' currents
		MultipleBlackboardAnswer answer = new MultipleBlackboardAnswer();
		// IOSimulatedTest shows the IO summing cable answers per phase, so L1 becomes 12 + 8 = 20
		// A, L2 5 + 6 = 11 A and L3 7 + 3.5 = 10.5 A.
		answer.getAnswerVector().add(newCurrentLevelAnswer(12, 5, 7));
		answer.getAnswerVector().add(newCurrentLevelAnswer(8, 6, 3.5));
		ioSimulated.onEnvironmentNotification(new EnvironmentNotification(answer));
		System.out.print("4. Measurements committed to the agent:");
		// IOSimulatedTest asserts that this list is the IO's own measurement list, not a copy.
		for (FixedVariable measurement : agent.getInternalDataModel().getMeasurementsFromSystem()) {
			System.out.print(" " + measurement.getVariableID() + " = " + ((FixedDouble) measurement).getValue() + " A;");
		}
		System.out.println();

		// 5. The droop control over four steps
		OptionModelController optionModelController = agent.getInternalDataModel().getOptionModelController();
		// The five states from 226 to 234 V go into the same controller that the agent's model
		// owns, so the droop control sees the band sent in block 2.
		addOperationStates(optionModelController);
		// Four steps end at 4 × 60000 = 240000 ms. With the same upper limit of 250 V, the droop
		// test expects the set point to fall from 230 to 228 V and then stay there.
		List<TechnicalSystemStateEvaluation> steps = runDroopControl(optionModelController, 4);
		System.out.println("5. Droop control steps:");
		for (TechnicalSystemStateEvaluation step : steps) {
			// Global time is in milliseconds, so dividing by 1000 prints seconds.
			System.out.println("   at " + step.getGlobalTime() / 1000 + " s: set point " + getValue(optionModelController, step, "VOLTAGE L123") + " V");
		}

		// 6. The last set point to the simulation
		TechnicalSystemStateEvaluation lastStep = steps.get(steps.size() - 1);
		// IOSimulatedTest shows that a set-point list holding VOLTAGE L123 gives one slack-node
		// notification with that voltage in V; nothing went to the manager before this, so it is
		// at index 0.
		ioSimulated.setSetPointsToSystem(lastStep.getIOlist());
		SlackNodeSetVoltageLevelNotification slackNodeVoltage = (SlackNodeSetVoltageLevelNotification) ioSimulated.getManagerNotifications().get(0);
		System.out.println("6. Slack-node voltage sent to the manager: " + slackNodeVoltage.getVoltageAbs().getValue() + " " + slackNodeVoltage.getVoltageAbs().getUnit());

		// 7. The L1 active power from the measured current, the set point and PHI
		TechnicalSystemStateEvaluation powerState = new TechnicalSystemStateEvaluation();
		// The measured L1 current from block 4, the last set point and PHI are the three inputs
		// the one-phase power calculation reads.
		powerState.getIOlist().add(agent.getInternalDataModel().getMeasurementsFromSystem().getVariable(InternalDataModel.CURRENT_L1));
		powerState.getIOlist().add(lastStep.getIOlist().getVariable("VOLTAGE L123"));
		powerState.getIOlist().add(newFixedDouble("PHI", 0.3));
		EnergyInterface energyInterface = newElectricInterface(DefaultDomainModelElectricity.Phase.L1, DefaultDomainModelElectricity.PowerType.ActivePower);
		// TransformatorCalculationTest expects current × voltage × cos(PHI) for active power. With
		// 20 A and 228 V from the blocks above, that is 20 × 228 × cos 0.3 ≈ 4356 W.
		EnergyFlowInWatt power = (EnergyFlowInWatt) new TransformatorCalculation(optionModelController).getEnergyOrGoodFlow(powerState, energyInterface, false);
		System.out.println("7. L1 active power at PHI 0.3 rad: " + Math.round(power.getValue()) + " W");

		// 8. Shut down
		container.getPlatformController().kill();
		System.out.println("8. Platform shut down");
	}

	/**
	 * Boots a JADE main container in this process on the local host and a free port, without GUI and MTP.
	 */
	public static ContainerController startPlatform() throws Exception {
		// Port 0 lets the OS pick a free port, and the socket is closed before JADE binds the same
		// number. Each call thus gets its own port instead of a fixed one.
		int port;
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Profile profile = new ProfileImpl("localhost", port, null);
		profile.setParameter(Profile.LOCAL_HOST, "localhost");
		// No message transport protocol is started, so messages stay inside this platform and no
		// extra transport port is opened.
		profile.setParameter(Profile.NO_MTP, "true");
		profile.setParameter(Profile.GUI, "false");
		// Without this, JADE ends the JVM when the platform is killed. That would cut off main's
		// last print and any test classes still to run after an AfterClass kill.
		Runtime.instance().setCloseVM(false);
		return Runtime.instance().createMainContainer(profile);
	}

	/**
	 * Starts the transformer agent, named as its network component, and waits until its start built its model.
	 */
	public static TransformerAgent startTransformerAgent(ContainerController container) throws Exception {
		TransformerAgent agent = new TransformerAgent();
		container.acceptNewAgent("Transformer", agent).start();
		// The agent builds its model on its own thread after start, so the field is polled until
		// it is filled. Reading the field directly works because this class shares the agent's
		// package.
		waitFor(() -> agent.internalDataModel != null);
		return agent;
	}

	/**
	 * The transformer, connected to two three-phase cables and to a heat pipe.
	 */
	public static NetworkModel newNetworkModel() {
		NetworkModel networkModel = new NetworkModel();
		NetworkComponent transformer = new NetworkComponent("Transformer", "Transformer");
		networkModel.addNetworkComponent(transformer);
		// Component type Cable gets the domain ElectricityThriPhase and HeatPipe the domain Heat;
		// IOSimulatedTest expects only the electric neighbours in the blackboard request.
		networkModel.getGeneralGraphSettings4MAS().getCurrentCTS().put("Cable", new ComponentTypeSettings("ElectricityThriPhase"));
		networkModel.getGeneralGraphSettings4MAS().getCurrentCTS().put("HeatPipe", new ComponentTypeSettings("Heat"));
		// Pipe1 is connected between the two cables, so a request ordered Cable1, Cable2 shows the
		// heat pipe skipped rather than merely sorted last.
		for (NetworkComponent neighbour : new NetworkComponent[] { new NetworkComponent("Cable1", "Cable"), new NetworkComponent("Pipe1", "HeatPipe"), new NetworkComponent("Cable2", "Cable") }) {
			networkModel.addNetworkComponent(neighbour);
			networkModel.connect(transformer, neighbour);
		}
		return networkModel;
	}

	/**
	 * Sends the action from the sender to the receiver, in SL with the ValneLix ontology.
	 */
	public static void send(Agent sender, AID receiver, AgentAction action) throws Exception {
		// Registers the SL codec and the ontology once per sender; later sends find the ontology
		// already present and skip the registration.
		if (sender.getContentManager().lookupOntology(ValneLixOntology.getInstance().getName()) == null) {
			sender.getContentManager().registerLanguage(new SLCodec());
			sender.getContentManager().registerOntology(ValneLixOntology.getInstance());
		}
		ACLMessage message = new ACLMessage(ACLMessage.INFORM);
		message.addReceiver(receiver);
		message.setLanguage(FIPANames.ContentLanguage.FIPA_SL);
		message.setOntology(ValneLixOntology.getInstance().getName());
		// The content is wrapped as a JADE Action that names the receiver as actor, the form SL
		// content needs for an agent action.
		sender.getContentManager().fillContent(message, new Action(receiver, action));
		sender.send(message);
	}

	/**
	 * Waits up to ten seconds for the condition.
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// The condition is checked before every sleep, so a true condition returns at once. After
		// 500 × 20 ms = 10 s the method returns quietly without an exception, so callers must
		// check the outcome themselves.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
	}

	public static VoltageBand newVoltageBand(float voltageMin, float voltageMax) {
		VoltageBand band = new VoltageBand();
		band.setVoltageMin(voltageMin);
		band.setVoltageMax(voltageMax);
		return band;
	}

	public static FixedDouble newFixedDouble(String variableID, double value) {
		FixedDouble fixedDouble = new FixedDouble();
		fixedDouble.setVariableID(variableID);
		fixedDouble.setValue(value);
		return fixedDouble;
	}

	/**
	 * Only the three currents are set on the cable state; its other fields keep their defaults.
	 */
	public static CurrentLevelAnswer newCurrentLevelAnswer(double currentL1, double currentL2, double currentL3) {
		TriPhaseCableState cableState = new TriPhaseCableState();
		cableState.setCurrent_L1(currentL1);
		cableState.setCurrent_L2(currentL2);
		cableState.setCurrent_L3(currentL3);
		CurrentLevelAnswer answer = new CurrentLevelAnswer();
		answer.setCableState(cableState);
		return answer;
	}

	/**
	 * The state "Operation" at the voltage set point, lasting STATE_DURATION.
	 */
	public static TechnicalSystemState newOperationState(double voltage) {
		TechnicalSystemState state = new TechnicalSystemState();
		state.setStateID("Operation");
		Duration duration = new Duration();
		duration.setValue(STATE_DURATION);
		state.setDuration(duration);
		// The set point is stored under VOLTAGE L123, the same ID that runDroopControl and
		// getValue read.
		state.getIOlist().add(newFixedDouble("VOLTAGE L123", voltage));
		return state;
	}

	/**
	 * Gives the controller the transformer's "Operation" states from 226 V to 234 V in steps of 2 V.
	 */
	public static void addOperationStates(OptionModelController optionModelController) {
		// Steps of 2 from an integer are exact in double, so the loop gives exactly 226, 228, 230,
		// 232 and 234 and includes the upper bound.
		for (double voltage = 226; voltage <= 234; voltage += 2) {
			optionModelController.getTechnicalSystemStates().add(newOperationState(voltage));
		}
	}

	/**
	 * Runs the droop control from "Operation" at 230 V over the given number of state durations
	 * and returns the recorded steps.
	 */
	public static List<TechnicalSystemStateEvaluation> runDroopControl(OptionModelController optionModelController, int steps) {
		TransformerDroopControlStrategyRT strategy = new TransformerDroopControlStrategyRT(optionModelController);
		TechnicalSystemStateEvaluation initialState = new TechnicalSystemStateEvaluation();
		initialState.setStateID("Operation");
		// Starting at 230 V, the middle of the five states, leaves the control room for two steps
		// either way.
		initialState.getIOlist().add(newFixedDouble("VOLTAGE L123", 230));
		strategy.setTechnicalSystemStateEvaluation(initialState);
		// The end time is an absolute millisecond count, for example 3 steps end at 180000 ms; the
		// droop test expects an empty result when the controller holds no states.
		strategy.setEvaluationStepEndTime(steps * STATE_DURATION);
		strategy.runEvaluation();
		return strategy.getResult();
	}

	public static EnergyInterface newElectricInterface(DefaultDomainModelElectricity.Phase phase, DefaultDomainModelElectricity.PowerType powerType) {
		DefaultDomainModelElectricity domainModel = new DefaultDomainModelElectricity();
		domainModel.setPhase(phase);
		domainModel.setPowerType(powerType);
		EnergyInterface energyInterface = new EnergyInterface();
		energyInterface.setEnergyCarrier(EnergyCarrier.ELECTRICITY);
		energyInterface.setDomainModel(domainModel);
		return energyInterface;
	}

	public static double getValue(OptionModelController optionModelController, TechnicalSystemStateEvaluation state, String variableID) {
		// Assumes the variable is present in the state's IO list and is a FixedDouble; the cast
		// fails for any other variable type.
		return ((FixedDouble) optionModelController.getVariableState(state.getIOlist(), variableID)).getValue();
	}

}

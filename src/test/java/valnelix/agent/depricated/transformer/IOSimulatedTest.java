/*
 * Checks the simulated IO of one transformer agent started on a JADE main container. The tests
 * cover what the IO asks the blackboard for at simulation start, how it turns a blackboard answer
 * into per-phase measurements for the agent, and which slack-node voltages it reports for given
 * set points. All three tests share the one static agent and its IO. The notification counts they
 * assert therefore hold only while no other test in this class adds to the same lists.
 */
package valnelix.agent.depricated.transformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static valnelix.agent.depricated.transformer.TransformerExample.newCurrentLevelAnswer;
import static valnelix.agent.depricated.transformer.TransformerExample.newFixedDouble;

import java.util.Map;

import agentgui.simulationService.transaction.EnvironmentNotification;

import de.enflexit.ea.core.dataModel.GlobalValneLixConstants;
import de.enflexit.ea.core.dataModel.blackboard.BlackboardRequest;
import de.enflexit.ea.core.dataModel.blackboard.MultipleBlackboardAnswer;
import de.enflexit.ea.core.dataModel.blackboard.RequestSpecifier.RequestObjective;
import de.enflexit.ea.core.dataModel.blackboard.RequestSpecifier.RequestType;
import de.enflexit.ea.core.dataModel.blackboard.TransformerPowerAnswer;
import de.enflexit.ea.core.dataModel.ontology.SlackNodeSetVoltageLevelNotification;

import energy.FixedVariableList;
import energy.optionModel.FixedDouble;
import energy.optionModel.TechnicalSystemState;
import energy.optionModel.UsageOfInterfaceEnergy;

import jade.core.AID;
import jade.wrapper.ContainerController;

import org.awb.env.networkModel.NetworkModel;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Drives the simulated IO that the transformer agent creates, as the host's simulation does.
 */
public class IOSimulatedTest {

	private static ContainerController container;
	private static TransformerAgent agent;

	@BeforeClass
	public static void startAgent() throws Exception {
		// Started once for the class; startTransformerAgent waits until the agent's model exists,
		// and every test reads that model through getInternalDataModel.
		container = TransformerExample.startPlatform();
		agent = TransformerExample.startTransformerAgent(container);
	}

	@AfterClass
	public static void killPlatform() throws Exception {
		// Kills the whole platform; startPlatform keeps the JVM alive, so later test classes still
		// run.
		container.getPlatformController().kill();
	}

	@Test
	public void simulationStartRequestsThreePhaseNeighboursAndTransformerPower() {
		NetworkModel networkModel = TransformerExample.newNetworkModel();
		agent.getInternalDataModel().setNetworkComponent(networkModel.getNetworkComponent("Transformer"));
		IOSimulated ioSimulated = (IOSimulated) agent.getIOSimulated();
		ioSimulated.prepareForSimulation(networkModel);

		// Holds only while prepareForSimulation is called once on the shared IO within this class.
		assertEquals(1, ioSimulated.getAgentNotifications().size());
		Map.Entry<AID, Object> notification = ioSimulated.getAgentNotifications().get(0);
		assertEquals(GlobalValneLixConstants.BLACKBOARD_AGENT_NAME, notification.getKey().getLocalName());
		BlackboardRequest request = (BlackboardRequest) notification.getValue();
		assertEquals(agent.getAID(), request.getRequester());
		assertEquals(RequestType.ChangeRequest, request.getRequestType());
		// The network connects Cable1, Pipe1 and Cable2 in that order. The expected list leaves
		// out the heat pipe and puts the transformer's own power request last, which is why index
		// 2 is the one checked for TransformerPower.
		assertEquals("[CurrentLevels(Cable1), CurrentLevels(Cable2), TransformerPower(Transformer)]", request.getRequestSpecifiers().toString());
		assertEquals(RequestObjective.TransformerPower, request.getRequestSpecifiers().get(2).getRequestObjective());
	}

	@Test
	public void blackboardAnswerSumsCurrentsPerPhaseForTheAgent() {
		IOSimulated ioSimulated = (IOSimulated) agent.getIOSimulated();
		MultipleBlackboardAnswer answer = new MultipleBlackboardAnswer();
		// Per phase the two cables add up: L1 12 + 8 = 20, L2 4 + 5 = 9, L3 1 + 2.5 = 3.5.
		answer.getAnswerVector().add(newCurrentLevelAnswer(12, 4, 1));
		answer.getAnswerVector().add(newCurrentLevelAnswer(8, 5, 2.5));
		TransformerPowerAnswer powerAnswer = new TransformerPowerAnswer();
		powerAnswer.setTechnicalSystemState(new TechnicalSystemState());
		UsageOfInterfaceEnergy usage = new UsageOfInterfaceEnergy();
		usage.setInterfaceID("L1 P");
		powerAnswer.getTechnicalSystemState().getUsageOfInterfaces().add(usage);
		answer.getAnswerVector().add(powerAnswer);
		// The same answer is delivered twice, and the sums staying at 20, 9 and 3.5 show that each
		// answer replaces the measurements instead of adding to them. The third notification, a
		// plain string, must leave them unchanged.
		ioSimulated.onEnvironmentNotification(new EnvironmentNotification(answer));
		ioSimulated.onEnvironmentNotification(new EnvironmentNotification(answer));
		ioSimulated.onEnvironmentNotification(new EnvironmentNotification("another kind"));

		FixedVariableList measurements = agent.getInternalDataModel().getMeasurementsFromSystem();
		// The agent's model must hold the IO's own measurement list, not a copy.
		assertSame(ioSimulated.getMeasurementsFromSystem(), measurements);
		// Three entries, one current per phase; the transformer power answer adds no measurement.
		assertEquals(3, measurements.size());
		assertEquals(20, ((FixedDouble) measurements.getVariable(InternalDataModel.CURRENT_L1)).getValue(), 1e-9);
		assertEquals(9, ((FixedDouble) measurements.getVariable(InternalDataModel.CURRENT_L2)).getValue(), 1e-9);
		assertEquals(3.5, ((FixedDouble) measurements.getVariable(InternalDataModel.CURRENT_L3)).getValue(), 1e-9);
	}

	@Test
	public void setPointsSetOrToggleTheSlackNodeVoltage() {
		IOSimulated ioSimulated = (IOSimulated) agent.getIOSimulated();
		FixedVariableList setPoints = new FixedVariableList();
		setPoints.add(newFixedDouble("VOLTAGE L123", 225));
		// An explicit 225 V set point gives the first notification, 225 V.
		ioSimulated.setSetPointsToSystem(setPoints);
		assertSame(setPoints, ioSimulated.getSetPointsToSystem());
		// Three set-point lists without a voltage must give 230, 220 and 230 V in turn. The four
		// expected values count from the start because no other test in this class sends manager
		// notifications.
		ioSimulated.setSetPointsToSystem(new FixedVariableList());
		ioSimulated.setSetPointsToSystem(new FixedVariableList());
		ioSimulated.setSetPointsToSystem(new FixedVariableList());

		float[] expected = { 225, 230, 220, 230 };
		assertEquals(expected.length, ioSimulated.getManagerNotifications().size());
		for (int i = 0; i < expected.length; i++) {
			SlackNodeSetVoltageLevelNotification notification = (SlackNodeSetVoltageLevelNotification) ioSimulated.getManagerNotifications().get(i);
			assertEquals(expected[i], notification.getVoltageAbs().getValue(), 0);
			assertEquals("V", notification.getVoltageAbs().getUnit());
		}
	}

}

/*
 * Starts a transformer agent and a plain sender agent on one JADE main container and checks how
 * the agent's model takes the voltage band and grid-state messages it receives in SL. Both tests
 * share the static agent. Each test waits for band values the other test does not leave behind, so
 * every wait means something whichever test runs first.
 */
package valnelix.agent.depricated.transformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static valnelix.agent.depricated.transformer.TransformerExample.newVoltageBand;
import static valnelix.agent.depricated.transformer.TransformerExample.send;
import static valnelix.agent.depricated.transformer.TransformerExample.waitFor;

import de.enflexit.ea.core.dataModel.ontology.GridStateAssessment;
import de.enflexit.ea.core.dataModel.ontology.GridStateAssessmentInformation;
import de.enflexit.ea.core.dataModel.ontology.RedTrafficLight;
import de.enflexit.ea.core.dataModel.ontology.ValneLixOntology;
import de.enflexit.ea.core.dataModel.ontology.VoltageBand;
import de.enflexit.ea.core.dataModel.ontology.VoltageBandInformation;

import jade.core.Agent;
import jade.domain.FIPANames;
import jade.lang.acl.ACLMessage;
import jade.wrapper.ContainerController;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the transformer agent on a JADE main container and sends it its two messages.
 */
public class TransformerAgentTest {

	private static ContainerController container;
	private static TransformerAgent agent;
	private static Agent sender;

	@BeforeClass
	public static void startAgents() throws Exception {
		container = TransformerExample.startPlatform();
		agent = TransformerExample.startTransformerAgent(container);
		sender = new Agent();
		container.acceptNewAgent("Sender", sender).start();
	}

	@AfterClass
	public static void killPlatform() throws Exception {
		container.getPlatformController().kill();
	}

	private static VoltageBandInformation newVoltageBandInformation(float voltageMin, float voltageMax) {
		VoltageBandInformation information = new VoltageBandInformation();
		information.setVoltageBand(newVoltageBand(voltageMin, voltageMax));
		return information;
	}

	@Test
	public void startBuildsModelThatTakesBandsAndAssessments() throws Exception {
		InternalDataModel model = agent.getInternalDataModel();
		// The single observer is the agent itself, as an AbstractEnergyAgent observes its model;
		// the controller's controlling agent is that same agent.
		assertEquals(1, model.countObservers());
		assertSame(agent, model.getOptionModelController().getControllingAgent());

		send(sender, agent.getAID(), newVoltageBandInformation(215, 250));
		waitFor(() -> model.getCurrentVoltageBand().getVoltageMax() == 250);
		// A second band pushes the first one into the last band: last keeps 215 to 250 while
		// current becomes 205 to 240.
		send(sender, agent.getAID(), newVoltageBandInformation(205, 240));
		waitFor(() -> model.getCurrentVoltageBand().getVoltageMax() == 240);
		assertEquals(250, model.getLastVoltageBand().getVoltageMax(), 0);
		assertEquals(215, model.getLastVoltageBand().getVoltageMin(), 0);
		assertEquals(205, model.getCurrentVoltageBand().getVoltageMin(), 0);

		GridStateAssessment assessment = new GridStateAssessment();
		assessment.setVoltageTrafficLight(new RedTrafficLight());
		GridStateAssessmentInformation assessmentInformation = new GridStateAssessmentInformation();
		assessmentInformation.setGridStateAssessment(assessment);
		// The assessment's voltage range replaces the current band with 210 to 245. The last band
		// stays 215 to 250 and does not take the previous current band of 205 to 240.
		assessmentInformation.setVoltageRange(newVoltageBand(210, 245));
		send(sender, agent.getAID(), assessmentInformation);
		// The wait ends on the red light, so the band checks that follow rely on the light and the
		// range being applied from the same message.
		waitFor(() -> model.getGridStateAssessment().getVoltageTrafficLight() instanceof RedTrafficLight);
		assertTrue(model.getGridStateAssessment().getVoltageTrafficLight() instanceof RedTrafficLight);
		assertEquals(245, model.getCurrentVoltageBand().getVoltageMax(), 0);
		assertEquals(210, model.getCurrentVoltageBand().getVoltageMin(), 0);
		assertEquals(250, model.getLastVoltageBand().getVoltageMax(), 0);
	}

	@Test
	public void messageThatIsNotSlIsDroppedAndNextIsTaken() throws Exception {
		InternalDataModel model = agent.getInternalDataModel();
		VoltageBand before = model.getCurrentVoltageBand();
		ACLMessage wrongMessage = new ACLMessage(ACLMessage.INFORM);
		wrongMessage.addReceiver(agent.getAID());
		wrongMessage.setLanguage(FIPANames.ContentLanguage.FIPA_SL);
		wrongMessage.setOntology(ValneLixOntology.getInstance().getName());
		// Language and ontology are correct but the content cannot be parsed as SL; the agent must
		// drop it and still take the next message.
		wrongMessage.setContent("no SL at all");
		sender.send(wrongMessage);
		send(sender, agent.getAID(), newVoltageBandInformation(220, 233));
		waitFor(() -> model.getCurrentVoltageBand().getVoltageMax() == 233);
		assertEquals(233, model.getCurrentVoltageBand().getVoltageMax(), 0);
		// The band held before the good message must become the last band as the very same object,
		// which shows the bad message changed nothing.
		assertSame(before, model.getLastVoltageBand());
	}

}

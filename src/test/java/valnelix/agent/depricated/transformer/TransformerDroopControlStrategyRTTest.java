/*
 * Runs the droop control for each test on a fresh, unstarted TransformerAgent, with the five
 * operation states from 226 to 234 V and a start at 230 V. Each test checks the set point after
 * every state duration. The voltage band and the traffic light are set directly on the agent's
 * model, whose controller the strategy is built from.
 */
package valnelix.agent.depricated.transformer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static valnelix.agent.depricated.transformer.TransformerExample.addOperationStates;
import static valnelix.agent.depricated.transformer.TransformerExample.getValue;
import static valnelix.agent.depricated.transformer.TransformerExample.newVoltageBand;

import de.enflexit.ea.core.dataModel.ontology.GreenTrafficLight;
import de.enflexit.ea.core.dataModel.ontology.RedTrafficLight;
import de.enflexit.ea.core.dataModel.ontology.TrafficLight;

import energy.OptionModelController;

import org.junit.Before;
import org.junit.Test;

/**
 * Runs the droop control over the transformer's states, with the real agent as controlling agent.
 */
public class TransformerDroopControlStrategyRTTest {

	private TransformerAgent agent;
	private OptionModelController optionModelController;

	@Before
	public void configureStates() {
		this.agent = new TransformerAgent();
		this.optionModelController = this.agent.getInternalDataModel().getOptionModelController();
		addOperationStates(this.optionModelController);
	}

	private double[] runSteps(int steps) {
		return TransformerExample.runDroopControl(this.optionModelController, steps).stream().mapToDouble(step -> getValue(this.optionModelController, step, "VOLTAGE L123")).toArray();
	}

	@Test
	public void upperViolationLowersSetPointThenIdles() {
		// An upper limit of 250 V with no lower limit lowers the set point by one state, to 228 V,
		// and it stays there.
		this.agent.getInternalDataModel().setCurrentVoltageBand(newVoltageBand(0, 250));
		assertArrayEquals(new double[] { 228, 228 }, this.runSteps(2), 0);
	}

	@Test
	public void lowerViolationRaisesSetPoint() {
		// A lower limit of 205 V with no upper limit moves the set point to the top state, 234 V,
		// in the first step.
		this.agent.getInternalDataModel().setCurrentVoltageBand(newVoltageBand(205, 0));
		assertEquals(234, this.runSteps(1)[0], 0);
	}

	@Test
	public void greenOrRedLightHoldsSetPointDespiteViolation() {
		this.agent.getInternalDataModel().setCurrentVoltageBand(newVoltageBand(0, 250));
		// Both lights run on the same controller, but each runSteps call builds a new strategy
		// starting from 230 V, so the red run does not start from the green run's result.
		for (TrafficLight light : new TrafficLight[] { new GreenTrafficLight(), new RedTrafficLight() }) {
			this.agent.getInternalDataModel().getGridStateAssessment().setVoltageTrafficLight(light);
			assertArrayEquals(new double[] { 230, 230, 230 }, this.runSteps(3), 0);
		}
	}

	@Test
	public void noViolationKeepsSetPoint() {
		assertArrayEquals(new double[] { 230, 230, 230 }, this.runSteps(3), 0);
	}

	@Test
	public void noStatesEndsTheRunWithoutSteps() {
		// With no states, the run must end with no steps instead of failing.
		this.optionModelController.getTechnicalSystemStates().clear();
		assertEquals(0, this.runSteps(3).length);
	}

}

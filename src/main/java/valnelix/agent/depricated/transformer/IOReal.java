/*
 * Real-hardware IO for the transformer agent: it hands the agent to AbstractIOReal, runs an empty
 * action, accepts measurement and set-point lists without keeping them, and returns null from both
 * getters.
 */
package valnelix.agent.depricated.transformer;

import de.enflexit.ea.core.AbstractIOReal;
import de.enflexit.ea.core.EnergyAgentIO;

import energy.FixedVariableList;

public class IOReal extends AbstractIOReal implements EnergyAgentIO {

	private static final long serialVersionUID = 3659353219575016108L;

	public IOReal(TransformerAgent agent) {
		super(agent);
	}

	@Override
	public void action() {
	}

	@Override
	public FixedVariableList getMeasurementsFromSystem() {
		return null;
	}

	@Override
	public void setMeasurementsFromSystem(FixedVariableList newmeasurements) {

	}

	@Override
	public void setSetPointsToSystem(FixedVariableList newOutputMeasurements) {

	}

	@Override
	public FixedVariableList getSetPointsToSystem() {
		return null;
	}

}

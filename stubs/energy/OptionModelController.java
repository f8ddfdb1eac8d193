// Stand-in for the host program's option model controller of a technical system.
package energy;

import java.util.ArrayList;
import java.util.List;

import energy.optionModel.FixedVariable;
import energy.optionModel.TechnicalSystemState;

import jade.core.Agent;

/**
 * Controls the option model of a technical system: the states it can move to, set by the host,
 * and the agent that controls it.
 */
public class OptionModelController {

	private Agent controllingAgent;
	private List<TechnicalSystemState> technicalSystemStates = new ArrayList<>();

	public OptionModelController(Agent controllingAgent) {
		this.controllingAgent = controllingAgent;
	}

	public Agent getControllingAgent() {
		return this.controllingAgent;
	}

	public List<TechnicalSystemState> getTechnicalSystemStates() {
		return this.technicalSystemStates;
	}

	/**
	 * Returns the variable with the ID in the list, or null.
	 */
	public FixedVariable getVariableState(FixedVariableList variables, String variableID) {
		return variables.getVariable(variableID);
	}

}

// Stand-in for the host program's helper that selects among state steps.
package energy.evaluation;

import java.util.Vector;

import energy.optionModel.FixedDouble;
import energy.optionModel.FixedVariable;

/**
 * Selects a step by the values of its target state.
 */
public class TechnicalSystemStateDeltaHelper {

	/** Where the compared value is read from. */
	public enum DeltaSelectionBy {
		IO_List
	}

	/**
	 * Returns the step whose target state holds the IO variable closest to the value, or null
	 * where no target holds it.
	 */
	public static TechnicalSystemStateDeltaEvaluation findClosestTechnicalSystemStateDeltaEvaluation(Vector<TechnicalSystemStateDeltaEvaluation> deltas, DeltaSelectionBy selectionBy, String variableID, double value) {
		TechnicalSystemStateDeltaEvaluation closest = null;
		double closestDistance = Double.MAX_VALUE;
		for (TechnicalSystemStateDeltaEvaluation delta : deltas) {
			FixedVariable variable = delta.getTechnicalSystemStateEvaluation().getIOlist().getVariable(variableID);
			if (variable instanceof FixedDouble && Math.abs(((FixedDouble) variable).getValue() - value) < closestDistance) {
				closest = delta;
				closestDistance = Math.abs(((FixedDouble) variable).getValue() - value);
			}
		}
		return closest;
	}

}

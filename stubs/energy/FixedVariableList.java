// Stand-in for the host program's list of fixed variables.
package energy;

import java.util.ArrayList;

import energy.optionModel.FixedVariable;

/**
 * A list of variables, each found by its ID.
 */
public class FixedVariableList extends ArrayList<FixedVariable> {

	private static final long serialVersionUID = 1L;

	/**
	 * Returns the first variable with the ID, or null.
	 */
	public FixedVariable getVariable(String variableID) {
		for (FixedVariable variable : this) {
			if (variable.getVariableID().equals(variableID)) {
				return variable;
			}
		}
		return null;
	}

	/**
	 * Replaces the variable with the same ID, or adds it where there is none.
	 */
	public void addOrEdit(FixedVariable variable) {
		FixedVariable old = this.getVariable(variable.getVariableID());
		if (old == null) {
			this.add(variable);
		} else {
			this.set(this.indexOf(old), variable);
		}
	}

}

// Stand-in for the host program's base class of a variable with a fixed value.
package energy.optionModel;

/**
 * A variable of a technical system, found by its ID.
 */
public abstract class FixedVariable {

	private String variableID;

	public String getVariableID() {
		return this.variableID;
	}

	public void setVariableID(String variableID) {
		this.variableID = variableID;
	}

}

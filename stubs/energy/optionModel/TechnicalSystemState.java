// Stand-in for the host program's state of a technical system.
package energy.optionModel;

import java.util.ArrayList;
import java.util.List;

import energy.FixedVariableList;

/**
 * A state of a technical system: its ID, how long it lasts, its IO variables and its interface usages.
 */
public class TechnicalSystemState {

	private String stateID;
	private Duration duration;
	private FixedVariableList iOlist = new FixedVariableList();
	private List<AbstractUsageOfInterface> usageOfInterfaces = new ArrayList<>();

	public String getStateID() {
		return this.stateID;
	}

	public void setStateID(String stateID) {
		this.stateID = stateID;
	}

	public Duration getDuration() {
		return this.duration;
	}

	public void setDuration(Duration duration) {
		this.duration = duration;
	}

	public FixedVariableList getIOlist() {
		return this.iOlist;
	}

	public List<AbstractUsageOfInterface> getUsageOfInterfaces() {
		return this.usageOfInterfaces;
	}

}

// Stand-in for the host program's evaluated state of a technical system.
package energy.optionModel;

/**
 * A state of a technical system at a global time, in milliseconds.
 */
public class TechnicalSystemStateEvaluation extends TechnicalSystemState {

	private long globalTime;

	public long getGlobalTime() {
		return this.globalTime;
	}

	public void setGlobalTime(long globalTime) {
		this.globalTime = globalTime;
	}

}

// Stand-in for the host program's base class of an interface's usage in a state.
package energy.optionModel;

/**
 * How a state uses one technical interface, found by the interface's ID.
 */
public abstract class AbstractUsageOfInterface {

	private String interfaceID;

	public String getInterfaceID() {
		return this.interfaceID;
	}

	public void setInterfaceID(String interfaceID) {
		this.interfaceID = interfaceID;
	}

}

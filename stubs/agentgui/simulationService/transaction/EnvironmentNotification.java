// Stand-in for the host program's notification from the simulation environment to an agent.
package agentgui.simulationService.transaction;

import java.io.Serializable;

/**
 * Carries one notification object.
 */
public class EnvironmentNotification implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object notification;

	public EnvironmentNotification(Object notification) {
		this.notification = notification;
	}

	public Object getNotification() {
		return this.notification;
	}

}

// Stand-in for the host program's base class of blackboard answers.
package de.enflexit.ea.core.dataModel.blackboard;

import java.io.Serializable;

/**
 * An answer of the blackboard agent to one request specifier.
 */
public abstract class AbstractBlackoardAnswer implements Serializable {

	private static final long serialVersionUID = 1L;

}

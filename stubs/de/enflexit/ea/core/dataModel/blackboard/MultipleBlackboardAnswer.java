// Stand-in for the host program's collection of blackboard answers.
package de.enflexit.ea.core.dataModel.blackboard;

import java.io.Serializable;
import java.util.Vector;

/**
 * Several blackboard answers delivered at once.
 */
public class MultipleBlackboardAnswer implements Serializable {

	private static final long serialVersionUID = 1L;

	private Vector<AbstractBlackoardAnswer> answerVector = new Vector<>();

	public Vector<AbstractBlackoardAnswer> getAnswerVector() {
		return this.answerVector;
	}

}

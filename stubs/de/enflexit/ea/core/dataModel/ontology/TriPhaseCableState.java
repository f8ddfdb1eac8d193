// Stand-in for the host program's ontology concept of a three-phase cable's state.
package de.enflexit.ea.core.dataModel.ontology;

import jade.content.Concept;

/**
 * The currents of a three-phase cable, in amperes.
 */
public class TriPhaseCableState implements Concept {

	private static final long serialVersionUID = 1L;

	private double current_L1;
	private double current_L2;
	private double current_L3;

	public double getCurrent_L1() {
		return this.current_L1;
	}

	public void setCurrent_L1(double current_L1) {
		this.current_L1 = current_L1;
	}

	public double getCurrent_L2() {
		return this.current_L2;
	}

	public void setCurrent_L2(double current_L2) {
		this.current_L2 = current_L2;
	}

	public double getCurrent_L3() {
		return this.current_L3;
	}

	public void setCurrent_L3(double current_L3) {
		this.current_L3 = current_L3;
	}

}

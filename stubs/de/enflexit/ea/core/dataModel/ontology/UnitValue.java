// Stand-in for the host program's ontology concept of a value with its unit.
package de.enflexit.ea.core.dataModel.ontology;

import jade.content.Concept;

/**
 * A value and its unit, for example 230 V.
 */
public class UnitValue implements Concept {

	private static final long serialVersionUID = 1L;

	private float value;
	private String unit;

	public UnitValue(float value, String unit) {
		this.value = value;
		this.unit = unit;
	}

	public float getValue() {
		return this.value;
	}

	public String getUnit() {
		return this.unit;
	}

}

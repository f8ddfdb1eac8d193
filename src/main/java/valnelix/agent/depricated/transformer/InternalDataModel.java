/*
 * Holds the transformer agent's grid view: the current and the previous voltage band and the
 * latest grid-state assessment. The agent's message behaviour writes these. Each getter creates an
 * empty object on first use, so the getters never return null, even after a setter stores null.
 */
package valnelix.agent.depricated.transformer;

import de.enflexit.ea.core.AbstractEnergyAgent;
import de.enflexit.ea.core.AbstractInternalDataModel;
import de.enflexit.ea.core.dataModel.ontology.GridStateAssessment;
import de.enflexit.ea.core.dataModel.ontology.VoltageBand;

/**
 * The Class InternalDataModel.
 */
public class InternalDataModel extends AbstractInternalDataModel {

	/** serialVersionUID */
	private static final long serialVersionUID = 8589606262871989270L;

	/**
	 * These IDs match the measurement variables that the simulated IO writes for the phase
	 * currents.
	 */
	protected static final String CURRENT_L1 = "CURRENT L1";
	protected static final String CURRENT_L2 = "CURRENT L2";
	protected static final String CURRENT_L3 = "CURRENT L3";
	
	private VoltageBand currentVoltageBand;
	private VoltageBand lastVoltageBand;
	private GridStateAssessment gridStateAssessment;

	/**
	 * Instantiates a new internal data model.
	 *
	 * @param myAgent
	 *            the my agent
	 */
	public InternalDataModel(AbstractEnergyAgent myAgent) {
		super(myAgent);
	}

	/**
	 * Lazy creation means the first call, or a call after setCurrentVoltageBand(null), returns a
	 * new empty VoltageBand.
	 */
	public VoltageBand getCurrentVoltageBand() {
		if (currentVoltageBand == null) {
			currentVoltageBand = new VoltageBand();
		}
		return currentVoltageBand;
	}

	public void setCurrentVoltageBand(VoltageBand currentVoltageBand) {
		this.currentVoltageBand = currentVoltageBand;
	}
	
	public VoltageBand getLastVoltageBand() {
		if (lastVoltageBand == null) {
			lastVoltageBand = new VoltageBand();
		}
		return lastVoltageBand;
	}
	
	public void setLastVoltageBand(VoltageBand lastVoltageBand) {
		this.lastVoltageBand = lastVoltageBand;
	}
	
	public GridStateAssessment getGridStateAssessment() {
		if (gridStateAssessment == null) {
			gridStateAssessment = new GridStateAssessment();
		}
		return gridStateAssessment;
	}
	
	public void setGridStateAssessment(GridStateAssessment gridStateAssessment) {
		this.gridStateAssessment = gridStateAssessment;
	}

	
}

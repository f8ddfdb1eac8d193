/*
 * Energy agent for a transformer. Setup first runs the base setup, then adds a cyclic behaviour
 * that reads incoming messages through the SL codec and the ValneLix ontology. Voltage-band and
 * grid-state actions are written into the internal data model. The model is created lazily and
 * cached, and the agent observes it. The behaviour gets that same instance at setup. The IO
 * getters build a new simulated or real IO object on every call.
 */
package valnelix.agent.depricated.transformer;

import de.enflexit.ea.core.AbstractEnergyAgent;
import de.enflexit.ea.core.AbstractIOReal;
import de.enflexit.ea.core.AbstractIOSimulated;
import de.enflexit.ea.core.dataModel.ontology.GridStateAssessmentInformation;
import de.enflexit.ea.core.dataModel.ontology.ValneLixOntology;
import de.enflexit.ea.core.dataModel.ontology.VoltageBandInformation;

import jade.content.Concept;
import jade.content.lang.Codec;
import jade.content.lang.sl.SLCodec;
import jade.content.onto.Ontology;
import jade.content.onto.OntologyException;
import jade.content.onto.UngroundedException;
import jade.content.onto.basic.Action;
import jade.core.behaviours.CyclicBehaviour;
import jade.lang.acl.ACLMessage;

public class TransformerAgent extends AbstractEnergyAgent {
	
	private static final long serialVersionUID = -5336718073413159211L;
	protected InternalDataModel internalDataModel;
	
	
	/* (non-Javadoc)
	 * @see jade.core.Agent#setup()
	 */
	@Override
	protected void setup() {
		super.setup();
		// The behaviour keeps the model reference taken here, so it holds the instance cached by
		// getInternalDataModel.
		this.addBehaviour(new MessageReceiveBehaviour(this.getInternalDataModel()));
	}

	
	/* (non-Javadoc)
	 * @see de.enflexit.ea.core.AbstractEnergyAgent#getInternalDataModel()
	 */
	@Override
	public InternalDataModel getInternalDataModel() {
		if (internalDataModel == null) {
			internalDataModel = new InternalDataModel(this);
			// The returned controller is not kept; the call is made only for its effect on the new
			// model.
			internalDataModel.getOptionModelController();
			// The agent observes the model, so later changes to it can reach the agent.
			internalDataModel.addObserver(this);
		}
		return internalDataModel;
	}

	
	/* (non-Javadoc)
	 * @see de.enflexit.ea.core.AbstractEnergyAgent#getIOSimulated()
	 */
	@Override
	public AbstractIOSimulated getIOSimulated() {
		// Each call creates a fresh IOSimulated, each with its own uSlackNode starting at 230 V.
		return new IOSimulated(this);
	}
	
	
	/* (non-Javadoc)
	 * @see de.enflexit.ea.core.AbstractEnergyAgent#getIOReal()
	 */
	@Override
	public AbstractIOReal getIOReal() {
		return new IOReal(this);
	}
	
	

	private class MessageReceiveBehaviour extends CyclicBehaviour {
		private static final long serialVersionUID = -1146044036614241862L;
		/**
		 * Set after the first registration, so the codec and ontology are added to the content
		 * manager only once per behaviour.
		 */
		private boolean registeredLanguageAndOntology;
		private Ontology ontology;
		private Codec codec;
		private InternalDataModel internalDataModel;
		

		public MessageReceiveBehaviour(InternalDataModel internalDataModel) {
			this.ontology = ValneLixOntology.getInstance();
			this.codec = new SLCodec();
			this.internalDataModel = internalDataModel;
		}
		
		private void registerLanguageAndOntology(){
			if(!registeredLanguageAndOntology){
				myAgent.getContentManager().registerLanguage(codec);
				myAgent.getContentManager().registerOntology(ontology);
				registeredLanguageAndOntology = true;
			}
		}
		
		@Override
		public void action() {
			// Non-blocking receive of any message, with no template.
			ACLMessage msg = myAgent.receive();
			if (msg != null) {
				Action act = null;
				try{
					registerLanguageAndOntology();					
					// Decoding errors are printed and leave act null, so the message is dropped.
					act = (Action) getContentManager().extractContent(msg);
				}catch (UngroundedException e) {
					e.printStackTrace();
				} catch (jade.content.lang.Codec.CodecException e) {
					e.printStackTrace();
				} catch (OntologyException e) {
					e.printStackTrace();
				}
				if(act != null){
					Concept agentAction = act.getAction();
					if (agentAction instanceof VoltageBandInformation) {
						VoltageBandInformation vInfo = (VoltageBandInformation)agentAction;
						// The previous band is kept before it is overwritten. On the first message
						// there is none yet, so the last band becomes the empty band that the
						// getter creates.
						internalDataModel.setLastVoltageBand(internalDataModel.getCurrentVoltageBand());
						internalDataModel.setCurrentVoltageBand(vInfo.getVoltageBandNotNull());
						
					}else if(agentAction instanceof GridStateAssessmentInformation	) {
						GridStateAssessmentInformation gsai = (GridStateAssessmentInformation)agentAction;
						// A grid-state message replaces the current band but does not shift it
						// into the last band.
						internalDataModel.setCurrentVoltageBand(gsai.getVoltageRange());
						internalDataModel.setGridStateAssessment(gsai.getGridStateAssessment());
					}
				}
				
				
			}else {
				// With no message waiting, the behaviour sleeps until a new message arrives and
				// then runs action again.
				block();
			}
		}
	}

}

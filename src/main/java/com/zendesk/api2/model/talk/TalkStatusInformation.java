/*
 * Gson model for an agent's talk status. It wraps an availability object whose via, agent_state
 * and call_status JSON keys map onto a string and the TalkAgentState and CallStatus enums. Both
 * levels are filled by their constructors and read back through getters.
 */
package com.zendesk.api2.model.talk;

import com.google.gson.annotations.SerializedName;

public class TalkStatusInformation {


	@SerializedName("availability")
	private TalkStatusAvailability availability;


	public TalkStatusInformation(TalkStatusAvailability availability) {
		this.availability = availability;
	}

	public TalkStatusAvailability getAvailability () {
		return availability;
	}

	public static class TalkStatusAvailability {
		@SerializedName ("via")
		private String via;

		@SerializedName ("agent_state")
		private TalkAgentState agentState;

		@SerializedName ("call_status")
		private CallStatus callStatus;

		public TalkStatusAvailability (String via, TalkAgentState state, CallStatus callStatus) {

			this.via = via;
			this.agentState = state;
			this.callStatus = callStatus;
		}

		/**
		 * Returns the raw string received under the via key.
		 */
		public String getAgentContactChanel() {
			return via;
		}
		public TalkAgentState getAgentState() {
			return agentState;
		}
		public CallStatus getCallStatus() {
			return callStatus;
		}
	}
}

/*
 * Carries one tag read report with the same values ATRfidEventListener.onReadedTag receives: the
 * action state during the read, the tag string, and its rssi and phase.
 */
package com.ellevio.lib.rfid.args;

import com.ellevio.lib.rfid.type.ActionState;

public class ReadedTagArgs {

        /***
         * Private Properties
         */

        private final ActionState action;
        private final String tag;
        private final float rssi;
        private final float phase;

        /***
         * Public Constructors
         */

        public ReadedTagArgs(ActionState action, String tag, float rssi, float phase) {
            // All four fields are final and stored without checks, so a null action or tag passes
            // straight through to the getters.
            this.action = action;
            this.tag = tag;
            this.rssi = rssi;
            this.phase = phase;
        }

        /***
         * Public Methods
         */

        public ActionState getAction() {
            return action;
        }

        public String getTag() {
            return tag;
        }

        public float getRssi() {
            return rssi;
        }

        public float getPhase() {
            return phase;
        }
    }

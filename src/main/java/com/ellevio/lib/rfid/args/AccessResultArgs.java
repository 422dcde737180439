/*
 * Bundles the outcome of one tag access into an object that holds the same values
 * ATRfidEventListener.onAccessResult receives: the result code, the action state, the EPC and data
 * strings, and the rssi and phase readings.
 */
package com.ellevio.lib.rfid.args;

import com.ellevio.lib.rfid.type.ActionState;
import com.ellevio.lib.rfid.type.ResultCode;

public class AccessResultArgs {

        /***
         * Private Properties
         */

        private ResultCode code;
        private ActionState action;
        private String epc;
        private String data;
        private final float rssi;
        private final float phase;

        /***
         * Public Constructors
         */

        public AccessResultArgs(ResultCode code, ActionState action, String epc, String data, float rssi, float phase) {
            // Values are stored without null checks. code, action, epc and data are not final, but
            // no setter exists, so all six fields keep their constructor values.
            this.code = code;
            this.action = action;
            this.epc = epc;
            this.data = data;
            this.rssi = rssi;
            this.phase = phase;
        }

        /***
         * Public Methods
         */

        public ResultCode getCode() {
            return code;
        }

        public ActionState getAction() {
            return action;
        }

        public String getEpc() {
            return epc;
        }

        public String getData() {
            return data;
        }

        public float getRssi() {
            return rssi;
        }

        public float getPhase() {
            return phase;
        }
    }

// Stand-in for the Gprinter SDK's GpCom (com.gprinter.command), a vendor SDK that no registry
// serves: the result codes the printer service returns (as ordinals) and their texts.
package com.gprinter.command;

public class GpCom {
    public enum ERROR_CODE {
        SUCCESS, FAILED, INVALID_DEVICE_PARAMETERS, DEVICE_ALREADY_OPEN, INVALID_BLUETOOTH_ADDRESS, PORT_IS_NOT_OPEN
    }

    public static String getErrorText(ERROR_CODE code) {
        switch (code) {
            case SUCCESS:
                return "成功";
            case INVALID_DEVICE_PARAMETERS:
                return "端口参数无效";
            case DEVICE_ALREADY_OPEN:
                return "端口已打开";
            case INVALID_BLUETOOTH_ADDRESS:
                return "蓝牙地址无效";
            case PORT_IS_NOT_OPEN:
                return "端口未打开";
            default:
                return "失败";
        }
    }
}

/*
 * Holds a terminal's network-phone settings as nested serializable objects and builds the dial
 * strings that turn fixed-line call forwarding on or off. The static helpers load the stored
 * config through UserUtil and read the SIM's operator code through PhoneUtil. They then find which
 * of the three keys CUCC, CMCC or CTCC lists that code and pick the TransferDetails stored under
 * the same key. The open string is the prefix, then the UserInfo area code and phone, then the
 * postfix. The close string is returned as stored. When the lookup yields null, both public
 * helpers return an empty string instead.
 */
package com.bradatra.entites;

import android.content.Context;
import android.text.TextUtils;

import com.bradatra.enums.ESimOperator;
import com.bradatra.util.UserUtil;
import com.rennolix.library.util.PhoneUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 终端的 网络电话的详细信息
 */
public class VoipConfigInfo implements Serializable {

    /**
     * 包年账户
     */
    public class Annual implements Serializable {
        //船舶是否显示包年账户界面：1.是  0.否
        private int ship;
        //用户是否显示包年账户界面:1.是 0 .否
        private int user;

        public int getShip() {
            return ship;
        }

        public void setShip(int ship) {
            this.ship = ship;
        }

        /**
         * Only 1 shows the user tab. By contrast, ship is returned as the raw int.
         */
        public boolean isShowTabUser() {
            return user == 1;
        }

        public void setUser(int user) {
            this.user = user;
        }
    }

    //0表示关闭voip开关,1表示开启
    private int useSwitch = 0;
    //网络电话绑定的账号信息
    private String voipPhone = "";
    /**
     * Phone, password and area code default to empty strings rather than null.
     * openCallDivertingNumber does not read these fields; it takes the area code and phone from
     * UserInfo instead.
     */
    private String voipPwd = "";
    private String voipAreaCode = "";
    //uid
    private int iuid;
    /**
     * Stays null unless set, so callers of getAnnual must check it.
     */
    private Annual annual;

    //网络电话当前区域可用的区域号码
    private List<String> areaCode;

    //运营商相关的信息
    private OperatorEntity operator;


    public Annual getAnnual() {
        return annual;
    }

    public void setAnnual(Annual annual) {
        this.annual = annual;
    }

    public List<String> getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(List<String> areaCode) {
        this.areaCode = areaCode;
    }

    public int getIuid() {
        return iuid;
    }

    public void setIuid(int iuid) {
        this.iuid = iuid;
    }

    public String getVoipPhone() {
        return voipPhone;
    }

    public void setVoipPhone(String voipPhone) {
        this.voipPhone = voipPhone;
    }

    public String getVoipPwd() {
        return voipPwd;
    }

    public void setVoipPwd(String voipPwd) {
        this.voipPwd = voipPwd;
    }

    public String getVoipAreaCode() {
        return voipAreaCode;
    }

    public void setVoipAreaCode(String voipAreaCode) {
        this.voipAreaCode = voipAreaCode;
    }

    public int getUseSwitch() {
        return useSwitch;
    }

    public void setUseSwitch(int useSwitch) {
        this.useSwitch = useSwitch;
    }

    public OperatorEntity getOperator() {
        return operator;
    }

    public void setOperator(OperatorEntity operator) {
        this.operator = operator;
    }

    /**
     * 运营商相关的信息
     */
    public static class OperatorEntity implements Serializable {

        public SimCodeEntity getSimCode() {
            return simCode;
        }

        public void setSimCode(SimCodeEntity simCode) {
            this.simCode = simCode;
        }

        public CallTransferEntity getCallTransfer() {
            return callTransfer;
        }

        public void setCallTransfer(CallTransferEntity callTransfer) {
            this.callTransfer = callTransfer;
        }

        /**
         * Both fields are needed together: simCode decides which key the SIM belongs to, and
         * callTransfer supplies that key's dial strings. A null in either one makes
         * getCallDivertingNumber return null through its catch.
         */
        private SimCodeEntity simCode;
        private CallTransferEntity callTransfer;

        /**
         * Each string is searched with contains for the SIM's operator code, so one string may
         * list several codes. A null string reached during matching ends the lookup with null.
         */
        public static class SimCodeEntity implements Serializable {
            private String CUCC;
            private String CTCC;
            private String CMCC;

            public String getCUCC() {
                return CUCC;
            }

            public void setCUCC(String CUCC) {
                this.CUCC = CUCC;
            }

            public String getCTCC() {
                return CTCC;
            }

            public void setCTCC(String CTCC) {
                this.CTCC = CTCC;
            }

            public String getCMCC() {
                return CMCC;
            }

            public void setCMCC(String CMCC) {
                this.CMCC = CMCC;
            }
        }


        /**
         * Uses the same three key names as SimCodeEntity. The key matched there selects which
         * TransferDetails is used, and an unset key yields null.
         */
        public static class CallTransferEntity implements Serializable {
            private TransferDetails CUCC;
            private TransferDetails CTCC;
            private TransferDetails CMCC;

            public TransferDetails getCUCC() {
                return CUCC;
            }

            public void setCUCC(TransferDetails CUCC) {
                this.CUCC = CUCC;
            }

            public TransferDetails getCTCC() {
                return CTCC;
            }

            public void setCTCC(TransferDetails CTCC) {
                this.CTCC = CTCC;
            }

            public TransferDetails getCMCC() {
                return CMCC;
            }

            public void setCMCC(TransferDetails CMCC) {
                this.CMCC = CMCC;
            }

            public static class TransferDetails implements Serializable {
                //打开呼叫转移
                private OpenEntity open;
                //关闭呼叫转移
                private String close;

                /**
                 * Returned unchanged by closeCallDivertingNumber.
                 */
                public String getClose() {
                    return close;
                }

                public void setClose(String close) {
                    this.close = close;
                }

                public OpenEntity getOpen() {
                    return open;
                }

                public void setOpen(OpenEntity open) {
                    this.open = open;
                }

                /**
                 * Prefix and postfix wrap the fixed-line number. With prefix "P", area code "A",
                 * phone "N" and postfix "S", the open string is "PANS".
                 */
                public static class OpenEntity implements Serializable {
                    private String prefix;
                    private String postfix;

                    public String getPrefix() {
                        return prefix;
                    }

                    public void setPrefix(String prefix) {
                        this.prefix = prefix;
                    }

                    public String getPostfix() {
                        return postfix;
                    }

                    public void setPostfix(String postfix) {
                        this.postfix = postfix;
                    }

                }
            }
        }
    }


    /**
     * 获取开启固话呼叫转移的电话号码：前缀 + 区号 + 网络电话号码 + 后缀
     *
     * @return
     */
    public static String openCallDivertingNumber(Context context) {
        // Reads the stored config again on every call.
        VoipConfigInfo voipConfigInfo = UserUtil.getVoipInfo(context);
        OperatorEntity.CallTransferEntity.TransferDetails callDivertingNumber = getCallDivertingNumber(context, voipConfigInfo);
        if (callDivertingNumber != null) {
            UserInfo userInfo = UserUtil.getUserInfo(context);
            // Built from UserInfo, not from this class's fields. It is used only when that phone
            // is non-empty; otherwise the method returns an empty string.
            String fixedPhone = userInfo.getVoipAreaCode() + userInfo.getVoipPhone();
            if (!TextUtils.isEmpty(userInfo.getVoipPhone())) {
                // Only the lookup catches exceptions. Here userInfo must be non-null and the
                // matched entry must have an open section, or the call throws.
                OperatorEntity.CallTransferEntity.TransferDetails.OpenEntity open = callDivertingNumber.getOpen();
                StringBuilder fixedPhoneNumberOpen = new StringBuilder();
                fixedPhoneNumberOpen.append(open.getPrefix()).append(fixedPhone).append(open.getPostfix());
                return fixedPhoneNumberOpen.toString();
            }
        }
        return "";
    }

    /**
     * 获取关闭固话呼叫转移的电话号码
     *
     * @return
     */
    public static String closeCallDivertingNumber(Context context) {
        // Returns an empty string when no key matches. Otherwise it returns whatever close string
        // the matched entry holds.
        VoipConfigInfo voipConfigInfo = UserUtil.getVoipInfo(context);
        OperatorEntity.CallTransferEntity.TransferDetails callDivertingNumber = getCallDivertingNumber(context, voipConfigInfo);
        if (callDivertingNumber == null) {
            return "";
        }
        return callDivertingNumber.getClose();
    }

    /**
     * 根据当前SIM卡的运营商，返回对应的呼叫转移信息，匹配不到时返回null
     *
     * @param context
     * @param voipConfigInfo
     * @return
     */
    public static OperatorEntity.CallTransferEntity.TransferDetails
    getCallDivertingNumber(Context context, VoipConfigInfo voipConfigInfo) {
        // The whole lookup sits inside one try, so a null voipConfigInfo, operator, simCode or
        // callTransfer becomes the null result below instead of an exception.
        try {
            OperatorEntity operatorEntity = voipConfigInfo.getOperator();
            OperatorEntity.SimCodeEntity simCodeEntity = operatorEntity.getSimCode();//设备支持的运营商
            String operator = PhoneUtil.getSimOperator(context);//当前用户的运营商
            // An empty operator code skips matching, and the method returns null.
            if (!TextUtils.isEmpty(operator)) {
                ESimOperator simOperator = getSimOperator(operator, simCodeEntity);
                if (simOperator != null) {
                    OperatorEntity.CallTransferEntity callTransferEntity = operatorEntity.getCallTransfer();
                    // Each matched key picks the TransferDetails stored under the same name in
                    // callTransfer.
                    if (simOperator == ESimOperator.CMCC) {
                        return callTransferEntity.getCMCC();
                    } else if (simOperator == ESimOperator.CTCC) {
                        return callTransferEntity.getCTCC();
                    } else if (simOperator == ESimOperator.CUCC) {
                        return callTransferEntity.getCUCC();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 匹配出当前网络所使用的运营商
     *
     * @param operator
     * @param simCodeEntity
     * @return
     */
    private static ESimOperator getSimOperator(String operator, OperatorEntity.SimCodeEntity simCodeEntity) {
        // Checks CUCC, then CMCC, then CTCC, and the first string containing the code wins, so a
        // code listed under two keys resolves to the earlier one. Matching is by substring: with
        // CUCC set to "X1,X2" and the code "X2", the result is CUCC.
        if (simCodeEntity.getCUCC().contains(operator)) {//联通
            return ESimOperator.CUCC;
        } else if (simCodeEntity.getCMCC().contains(operator)) {//移动
            return ESimOperator.CMCC;
        } else if (simCodeEntity.getCTCC().contains(operator)) {//电信
            return ESimOperator.CTCC;
        }
        return null;
    }
}

/*
 * Describes bound payout accounts. InfoBean holds an AccountBankBean and a list of BankCodeBean
 * code and name pairs. AccountBankBean carries a balance string and two nested accounts: one has
 * an account number and real name, and the other adds a bank code and bank name. Every field is
 * private with a getter only, and any level can be null.
 */
package com.ixrelin.xbsc.bean;

import java.util.List;

public class BindInfoData {

    public static class InfoBean {

        private AccountBankBean account_bank;
        /**
         * This has the same name as the bank_code string inside WxpayAccountBean but is a List
         * here; the two are separate fields.
         */
        private List<BankCodeBean> bank_code;

        public AccountBankBean getAccount_bank() {
            return account_bank;
        }

        public List<BankCodeBean> getBank_code() {
            return bank_code;
        }

        public static class BankCodeBean {

            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }

        public static class AccountBankBean {

            /**
             * Either nested account may be null, so check it before reading its number or name.
             */
            private AlipayAccountBean alipay_account;
            /**
             * The balance is a string, so any sum or comparison needs parsing first.
             */
            private String balance;
            private WxpayAccountBean wxpay_account;

            public AlipayAccountBean getAlipay_account() {
                return alipay_account;
            }

            public String getBalance() {
                return balance;
            }

            public WxpayAccountBean getWxpay_account() {
                return wxpay_account;
            }

            public static class AlipayAccountBean {

                private String account_number;
                private String realname;

                public String getAccount_number() {
                    return account_number;
                }

                public String getRealname() {
                    return realname;
                }
            }

            public static class WxpayAccountBean {

                private String account_number;
                private String bank_code;
                private String bank_name;
                private String realname;

                public String getAccount_number() {
                    return account_number;
                }

                public String getBank_code() {
                    return bank_code;
                }

                public String getBank_name() {
                    return bank_name;
                }

                public String getRealname() {
                    return realname;
                }
            }
        }
    }
}

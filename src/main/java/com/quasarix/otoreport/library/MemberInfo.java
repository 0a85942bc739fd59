/*
 * Holds the ten member columns as immutable strings, filled by DatabaseHandler.getMember in column
 * order; the no-argument form, with "" in every field, stands for nobody signed in. getTag and
 * getTickerText return the same fields as getMemberType and getInfoText, so both names stay in
 * step.
 */
package com.quasarix.otoreport.library;

/**
 * The signed-in member as stored in the "user" table. A new MemberInfo has "" in every field.
 */
public class MemberInfo {
    private final String memberId;
    private final String name;
    private final String balance;
    private final String commission;
    private final String points;
    /**
     * Holds the "level" column.
     */
    private final String memberType;
    /**
     * Holds the "flashnews" column.
     */
    private final String infoText;
    /**
     * Holds the "menu" column, kept as stored text.
     */
    private final String menuEnabled;
    private final String authCode;
    private final String secretKey;

    /**
     * MainActivity calls getMemberId on this empty member, so "" rather than null keeps that call
     * from throwing.
     */
    public MemberInfo() {
        this("", "", "", "", "", "", "", "", "", "");
    }

    /**
     * The order follows MEMBER_COLUMNS in DatabaseHandler: idmember, nama, saldo, komisi, poin,
     * level, flashnews, menu, authcode, secretkey; reordering either side means changing both.
     */
    public MemberInfo(String memberId, String name, String balance, String commission, String points,
            String memberType, String infoText, String menuEnabled, String authCode, String secretKey) {
        this.memberId = memberId;
        this.name = name;
        this.balance = balance;
        this.commission = commission;
        this.points = points;
        this.memberType = memberType;
        this.infoText = infoText;
        this.menuEnabled = menuEnabled;
        this.authCode = authCode;
        this.secretKey = secretKey;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    /**
     * The balance is returned as the stored text, with no number parsing.
     */
    public String getBalance() {
        return balance;
    }

    public String getCommission() {
        return commission;
    }

    public String getPoints() {
        return points;
    }

    /** The member's level. */
    public String getMemberType() {
        return memberType;
    }

    /** The member's level, as HomeFragment calls it. */
    public String getTag() {
        return memberType;
    }

    /** The flash news text. */
    public String getInfoText() {
        return infoText;
    }

    /** The flash news text, as HomeFragment calls it. */
    public String getTickerText() {
        return infoText;
    }

    public String getMenuEnabled() {
        return menuEnabled;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getSecretKey() {
        return secretKey;
    }
}

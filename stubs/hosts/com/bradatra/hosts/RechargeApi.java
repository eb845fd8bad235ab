/*
 * Recharge endpoints of the stand-in backend: flow packages and VoIP plans for sale, Alipay orders (created
 * unpaid; nothing here pays them), recharge cards (a card credits its flow once), each user's records and the
 * last paid recharge of a phone.
 */
package com.bradatra.hosts;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class RechargeApi implements Backend.Endpoints {

    /** Pay types as the app's RechargePayType reads them. */
    public static final int ALI = 1;
    public static final int CARD = 3;

    /** A package or plan for sale, as the app's FlowPackageEntity reads it. */
    public static final class Combo {
        public final String id;
        public final String name;
        public final String flow;
        public final String price;
        public final String note;

        Combo(String id, String name, String flow, String price, String note) {
            this.id = id;
            this.name = name;
            this.flow = flow;
            this.price = price;
            this.note = note;
        }
    }

    /** A monthly flow offer, as the app's FlowComboBean.Monthly reads it. */
    static final class Monthly {
        final int id;
        final String flow;
        final String price;
        final String desc;
        final String descVal;

        Monthly(int id, String flow, String price, String desc, String descVal) {
            this.id = id;
            this.flow = flow;
            this.price = price;
            this.desc = desc;
            this.descVal = descVal;
        }
    }

    public static final class Card {
        final String password;
        final String flow;
        final String price;
        public boolean used;

        Card(String password, String flow, String price) {
            this.password = password;
            this.flow = flow;
            this.price = price;
        }
    }

    /** An order or a card recharge of a user; the app's RechargeRecordInfo reads the record fields. */
    public static final class Order {
        int id;
        public String serial;
        String payer;
        /** The phone the flow goes to. */
        public String account;
        public String comboId;
        public String flow;
        public String price;
        public int payType;
        /** For a VoIP plan: 2 shipborne, 1 mobile fixed line (the app's VOIPRechargeRadioView). */
        public String voipType;
        /** Set only when the payment is made; orders start unpaid. */
        public boolean paid;
        long time;
    }

    private final List<Combo> flowCombos = Arrays.asList(
            new Combo("f100", "100M", "100", "10.00", ""),
            new Combo("f500", "500M", "500", "45.00", "送50M"),
            new Combo("f1024", "1024M", "1024", "90.00", ""));
    private final List<Monthly> monthly = Arrays.asList(new Monthly(7, "3072", "199.00", "包月特惠，", "省71元"));
    private final List<Combo> voipCombos = Arrays.asList(
            new Combo("v160", "固话年费", "0", "160.00", "一年"));
    private final Map<String, Card> cards = new HashMap<>();
    private final Map<String, Long> flowOf = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextId = 1;

    private final Backend backend;
    private static RechargeApi sInstance;

    private RechargeApi(Backend backend) {
        this.backend = backend;
    }

    /** Creates the recharge endpoints of the backend (there is one backend per JVM). */
    static synchronized RechargeApi attach(Backend backend) {
        sInstance = new RechargeApi(backend);
        return sInstance;
    }

    public static synchronized RechargeApi of(Backend backend) {
        return sInstance;
    }

    /** Forgets cards, flow and orders, as for a new test. */
    public synchronized void reset() {
        cards.clear();
        flowOf.clear();
        orders.clear();
        nextId = 1;
    }

    /** Issues a recharge card. */
    public synchronized void addCard(String number, String password, String flow, String price) {
        cards.put(number, new Card(password, flow, price));
    }

    public synchronized Card card(String number) {
        return cards.get(number);
    }

    /** The flow (MB) credited to a phone. */
    public synchronized long flowOf(String phone) {
        Long flow = flowOf.get(phone);
        return flow == null ? 0 : flow;
    }

    /** The orders and card recharges a user made, oldest first. */
    public synchronized List<Order> ordersOf(String payer) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) if (o.payer.equals(payer)) out.add(o);
        return out;
    }

    @Override
    public StandInHosts.Reply handle(String path, StandInHosts.Request request) {
        switch (path) {
            case "user/getFlowComboListV1":
                Map<String, Object> list = new LinkedHashMap<>();
                list.put("common", flowCombos);
                list.put("monthly", monthly);
                return backend.ok(Backend.wrap(list));
            case "user/getVoipComboListV1":
                return backend.ok(Backend.wrap(voipCombos));
            case "user/setRechargeFlowWithAlipayV1":
            case "user/setRechargeAnnualWithAliPayV1":
            case "user/setRechargeFlowWithCardV1":
            case "user/getLastRechargeFlowRecordV1":
            case "user/getOrderLogListV2":
            case "user/getPayFlowV1":
                Backend.User user = backend.userOf(request);
                if (user == null) return backend.fail(Backend.CODE_FAILED, "请先登录");
                synchronized (this) {
                    if (path.equals("user/setRechargeFlowWithCardV1")) return card(user, request.params);
                    if (path.equals("user/getLastRechargeFlowRecordV1")) return lastPaid(user, request.params);
                    if (path.equals("user/getOrderLogListV2")) return records(user, request.params);
                    if (path.equals("user/getPayFlowV1")) return lastPaidTo(user, request.params);
                    return order(user, request.params,
                            path.equals("user/setRechargeFlowWithAlipayV1") ? flowCombos : voipCombos);
                }
            default:
                return null;
        }
    }

    /** An unpaid Alipay order for a package, a monthly offer or a plan, with the order string the SDK takes. */
    private StandInHosts.Reply order(Backend.User user, Map<String, String> params, List<Combo> combos) {
        String phone = params.get("phone");
        if (phone == null || backend.user(phone) == null) return backend.fail(Backend.CODE_FAILED, "充值账号不存在");
        String comboId = params.get("comboId");
        Order order = new Order();
        for (Combo c : combos) {
            if (c.id.equals(comboId)) {
                order.flow = c.flow;
                order.price = c.price;
            }
        }
        if (combos == flowCombos) {
            for (Monthly m : monthly) {
                if (String.valueOf(m.id).equals(comboId)) {
                    order.flow = m.flow;
                    order.price = m.price;
                }
            }
        }
        if (order.price == null) return backend.fail(Backend.CODE_FAILED, "套餐不存在");
        order.comboId = comboId;
        order.payType = ALI;
        order.voipType = params.get("voipType");
        add(order, user, phone);
        Map<String, String> info = new LinkedHashMap<>();
        info.put("payInfo", "app_id=2016000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + encode("{\"out_trade_no\":\"" + order.serial + "\",\"total_amount\":\"" + order.price
                + "\",\"subject\":\"" + order.flow + "M\"}") + "&sign=" + Backend.md5(order.serial));
        info.put("tradeNum", order.serial);
        return backend.ok(Backend.wrap(info));
    }

    private StandInHosts.Reply card(Backend.User user, Map<String, String> params) {
        String phone = params.get("phone");
        Card card = cards.get(params.get("cardNum"));
        if (card == null || !card.password.equals(params.get("password"))) {
            return backend.fail(Backend.CODE_FAILED, "卡号或密码错误");
        }
        if (card.used) return backend.fail(Backend.CODE_FAILED, "该充值卡已被使用");
        if (phone == null || backend.user(phone) == null) return backend.fail(Backend.CODE_FAILED, "充值账号不存在");
        card.used = true;
        Order order = new Order();
        order.comboId = params.get("cardNum");
        order.flow = card.flow;
        order.price = card.price;
        order.payType = CARD;
        order.paid = true;
        add(order, user, phone);
        flowOf.put(phone, flowOf(phone) + Long.parseLong(card.flow));
        return backend.ok(Backend.wrap(result(order)));
    }

    /** The user's last paid order of the pay type; none when the payment was not made. */
    private StandInHosts.Reply lastPaid(Backend.User user, Map<String, String> params) {
        String type = params.get("dealType");
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.payer.equals(user.phone) && String.valueOf(o.payType).equals(type) && o.paid) {
                return backend.ok(Backend.wrap(result(o)));
            }
        }
        return backend.fail(Backend.CODE_FAILED, "未查询到支付成功的订单");
    }

    /** The user's last paid recharge of the phone "account" (the user's own when not given). */
    private StandInHosts.Reply lastPaidTo(Backend.User user, Map<String, String> params) {
        String account = params.get("account");
        if (account == null || account.isEmpty()) account = user.phone;
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.payer.equals(user.phone) && o.account.equals(account) && o.paid) {
                return backend.ok(Backend.wrap(result(o)));
            }
        }
        return backend.fail(Backend.CODE_FAILED, "未查询到充值记录");
    }

    /**
     * A page of the user's records, newest first: traffic 0 all, 1 only those for the user's own phone.
     * lastId is the id of the last record of the previous page (0 for the first page).
     */
    private StandInHosts.Reply records(Backend.User user, Map<String, String> params) {
        boolean own = "1".equals(params.get("traffic"));
        int lastId = parse(params.get("lastId"));
        List<Map<String, Object>> page = new ArrayList<>();
        int last = 0;
        boolean more = false;
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (!o.payer.equals(user.phone) || !o.paid || (own && !o.account.equals(user.phone))) continue;
            if (lastId != 0 && o.id >= lastId) continue;
            if (page.size() == PAGE) {
                more = true;
                break;
            }
            page.add(record(o));
            last = o.id;
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("list", page);
        list.put("isEnd", more ? 0 : 1);
        list.put("lastId", last);
        list.put("readFlag", "read");
        return backend.ok(Backend.wrap(list));
    }

    private static final int PAGE = 10;

    private void add(Order order, Backend.User user, String phone) {
        order.id = nextId++;
        order.serial = String.format("HST%d%04d", System.currentTimeMillis() / 1000, order.id);
        order.payer = user.phone;
        order.account = phone;
        order.time = System.currentTimeMillis() / 1000;
        orders.add(order);
    }

    private static Map<String, Object> result(Order o) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("payTypeName", o.payType == CARD ? "充值卡" : "支付宝");
        r.put("account", o.account);
        r.put("rechargeTime", String.valueOf(o.time));
        r.put("flow", o.flow);
        r.put("price", o.price);
        return r;
    }

    private static Map<String, Object> record(Order o) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("payment", o.payType == CARD ? "充值卡" : "支付宝");
        r.put("payType", o.payType);
        r.put("transactionAccount", o.account);
        r.put("rechargeAccount", o.payType == CARD ? o.comboId : o.payer);
        r.put("flow", o.flow + "M");
        r.put("price", o.price);
        r.put("serial", o.serial);
        r.put("invalidDate", "");
        r.put("rechargeTime", o.time);
        r.put("time", new java.text.SimpleDateFormat("MM-dd HH:mm").format(new java.util.Date(o.time * 1000)));
        return r;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

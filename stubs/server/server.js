// Stand-in for the broker's server, runs on this machine.
//
// One HTTPS listener (127.0.0.1:443 unless STUB_PORT/STUB_HOST say otherwise) serves:
//   GET /check                  the domain probe of com.belrovio.http.DomainCheckUtils (200 = up)
//   /safe/app/<path>            the REST paths named by the app's Retrofit interfaces (app/api2/*),
//                               answered as BaseResult {code, message, codeSource, data}, code 200 = success
//   /socket.io, /safe/socket.io Socket.IO 4 (Engine.IO v4, websocket) for SocketManager: price-compression
//                               (Snappy raw block of a SocketDataBeanItem JSON), order-update, assets-update,
//                               account-update, user-notify, user-service, dc-status, symbol_open_close
//   /files/<id>                 images uploaded through app/upload, and the ads' images
//   /stub/sms                   the "phone": codes that common/send/sms/code issued (for tests)
// Everything lives in memory and is computed from the requests; data.json beside this file holds the
// app config, language list, app version, ads, area codes, symbols and account defaults.
// start.sh makes the certificate, the hosts file and the trust store (see README.md).
'use strict';

const fs = require('fs');
const path = require('path');
const https = require('https');
const crypto = require('crypto');
const { Server } = require('socket.io');
const snappy = require('snappyjs');

const DIR = __dirname;
const RUN = process.env.STUB_RUN_DIR || path.join(DIR, 'run');
const DATA = JSON.parse(fs.readFileSync(process.env.STUB_DATA || path.join(DIR, 'data.json'), 'utf8'));
const HOST = process.env.STUB_HOST || '127.0.0.1';
const PORT = Number(process.env.STUB_PORT || 443);
const TICK_MS = Number(process.env.STUB_TICK_MS || 1000);
const VOLATILITY = Number(process.env.STUB_VOLATILITY ?? 1);   // scales every symbol's price step (0: a still market)
const TZ_HOURS = Number(DATA.appConfig.timezone || 0);   // server time = UTC + timezone hours (UserInfoManager.getMode)
const ACC = DATA.accounts;

// ---------------------------------------------------------------- helpers
const nowMs = () => Date.now();
const utcSec = () => Math.floor(Date.now() / 1000);
const srvSec = (utc = utcSec()) => utc + TZ_HOURS * 3600;     // "server time" seconds (ctm, datetime, openTime)
const num = (v, d = 0) => { const n = Number(v); return Number.isFinite(n) ? n : d; };
const money = (v) => (Math.round(num(v) * 100) / 100).toFixed(2);
const ok = (data = null, message = 'success') => ({ code: 200, message, codeSource: null, data });
const fail = (code, message) => ({ code, message, codeSource: 'stub', data: null });
const rnd = (n) => crypto.randomBytes(n).toString('hex');
// an area code as the app reads it, "+44"; taken with or without its "+" (a query's "+" comes as a space)
const areaOf = (v) => { const d = String(v || '').replace(/[\s+]/g, ''); return d ? '+' + d : ''; };
// the claims of a JWT-shaped token (header.payload.signature, base64url JSON), or null; the sign-in stand-ins' tokens are unsigned
const claims = (t) => { try { return JSON.parse(Buffer.from(String(t).split('.')[1], 'base64url').toString('utf8')); } catch (e) { return null; } };
const hashPw = (pw, salt) => crypto.createHash('sha256').update(salt + ':' + pw).digest('hex');
const log = (...a) => { if (!process.env.STUB_QUIET) console.log(new Date().toISOString(), ...a); };

// ---------------------------------------------------------------- market: symbols, prices, K-line bars
const symbols = new Map();   // symbol -> state
let seed = 20240601;
const rand = () => { seed = (seed * 1103515245 + 12345) % 2147483648; return seed / 2147483648; };
const gauss = () => { let u = 0; for (let i = 0; i < 6; i++) u += rand(); return u - 3; };

function makeBars(s, stepSec, count) {
  // walks backwards from the start price so that the last bar ends at it
  const bars = [];
  let close = s.cfg.price;
  const vol = s.cfg.volatility * Math.sqrt(stepSec / 60) * 3;
  const endStart = Math.floor(utcSec() / stepSec) * stepSec;
  for (let i = 0; i < count; i++) {
    const t = endStart - i * stepSec;
    const open = close - gauss() * vol;
    const high = Math.max(open, close) + Math.abs(gauss()) * vol / 2;
    const low = Math.min(open, close) - Math.abs(gauss()) * vol / 2;
    bars.push({ t, open, high, low, close, vol: Math.floor(50 + rand() * 500) });
    close = open;
  }
  return bars.reverse();
}

for (const cfg of DATA.symbols) {
  const s = { cfg, bid: cfg.price, minute: null, hour: null, dayOpen: cfg.price, dayHigh: cfg.price, dayLow: cfg.price, yesterdayClose: cfg.price };
  s.minute = makeBars(s, 60, 3000);      // ~2 days of 1-minute bars
  s.hour = makeBars(s, 3600, 9000);      // ~1 year of 1-hour bars
  const day = s.hour.slice(-24);
  s.dayOpen = day[0].open; s.dayHigh = Math.max(...day.map(b => b.high)); s.dayLow = Math.min(...day.map(b => b.low));
  s.yesterdayClose = s.hour[s.hour.length - 25].close;
  symbols.set(cfg.symbol, s);
}
const round = (s, v) => Number(v.toFixed(s.cfg.digits));
const bidOf = (s) => round(s, s.bid);
const askOf = (s) => round(s, s.bid + s.cfg.spread);
const fmtP = (s, v) => Number(v).toFixed(s.cfg.digits);

function pushBar(series, stepSec, t, price) {
  const start = Math.floor(t / stepSec) * stepSec;
  let last = series[series.length - 1];
  if (!last || last.t !== start) {
    last = { t: start, open: last ? last.close : price, high: price, low: price, close: price, vol: 0 };
    series.push(last);
    if (series.length > 10000) series.shift();
  }
  last.close = price; last.high = Math.max(last.high, price); last.low = Math.min(last.low, price); last.vol += 1;
}

function symbolInfo(s, user) {
  const c = s.cfg;
  const allDay = ['0', '1', '2', '3', '4', '5', '6'].map(d => ({ enDay: d, timeSlotList: ['00:00-23:59'] }));
  return {
    ask: fmtP(s, askOf(s)), bid: fmtP(s, bidOf(s)), symbolType: c.symbolType,
    symbolTypeName: (DATA.symbolGroups.find(g => g.symbolType === c.symbolType) || {}).symbolTypeName || '',
    collect: user && user.collects.has(c.symbol) ? 1 : 0, groupTrade: 1, enable: 2, longOnly: 0,
    contractSize: String(c.contractSize), currency: ACC.currency, digits: c.digits, gtc: '1',
    marginCurrency: c.marginCurrency, marginInit: '0', marginLock: '0', marginModel: c.marginModel,
    marginPercent: String(Math.round(10000 / ACC.leverage) / 100), maxVolume: '50', minVolume: '0.01',
    open: fmtP(s, s.dayOpen), high: fmtP(s, s.dayHigh), low: fmtP(s, s.dayLow), pips: '0',
    point: (1 / Math.pow(10, c.digits)).toFixed(c.digits), profitCurrency: c.profitCurrency, stepVolume: '0.01',
    stopLossModel: c.stopLossModel, stopsLevel: '0', swap: '0', swapBuy: '-1.5', swapModel: '0', swapSell: '0.5',
    symbol: c.symbol, tickSize: (1 / Math.pow(10, c.digits)).toFixed(c.digits), tickValue: '1',
    datetime: srvSec(), datetimeUtc: utcSec(), symbolDesc: c.desc, symbolIcon: `https://${DATA.hosts[0]}/files/symbol/${c.symbol}.png`,
    tradetimeList: allDay, futureHolidayTimeList: [], holidayTradeList: null,
    sellProfitState: true, buyProfitState: true, itIsCollect: false, productListIndex: 0,
    entityId: 'E-' + c.symbol, tradeMode: '3', executionMode: '2', yesterdayClose: fmtP(s, s.yesterdayClose), marginProfile: null,
  };
}
const findSymbol = (name) => symbols.get(String(name || '').toUpperCase()) || null;

// ---------------------------------------------------------------- users, codes, accounts, orders
const users = new Map();        // id -> user
const tokens = new Map();       // token -> user id
const codes = new Map();        // "+areaCode|mobile" or email -> {code, expires, type}
const accounts = new Map();     // account number -> account
const orders = new Map();       // ticket -> order
const applications = [];        // live account applications
const transactions = [];        // funding transactions: internal transfers, deposits (account/transaction/*)
const leverageChanges = [];     // leverage change requests (account/leverage/*)
const posts = [];               // community posts
const files = new Map();        // file id -> {type, data, name}
const feedbacks = [];           // user/feedback: {userId, type, content, fileIds, createTime}
const captchaTries = new Map();  // device -> times of its codes sent and password log-ins since its last passed captcha
const captchaUsed = new Set();   // certifyIds of passed captchas (a verify param counts once)
let nextUserId = 10001, nextAccount = 5100001, nextTicket = 900001, nextMsg = 1, nextPredict = 1, nextFile = 1, nextPost = 1, nextTransaction = 1, nextLeverageChange = 1;

function findUser(areaCode, mobile, email) {
  for (const u of users.values()) {
    if (mobile && u.mobile === String(mobile) && (!areaCode || u.areaCode === areaOf(areaCode))) return u;
    if (email && u.email && u.email.toLowerCase() === String(email).toLowerCase()) return u;
  }
  return null;
}

function createUser({ areaCode, mobile, email, source, sales }) {
  const id = nextUserId++;
  const u = {
    id, areaCode: areaOf(areaCode) || null, mobile: mobile ? String(mobile) : null, email: email || null,
    salt: rnd(8), pw: null, nickName: 'Trader' + id, source: source || 'app', status: 1,
    createTime: nowMs(), updateTime: nowMs(), collects: new Set(['XAUUSD', 'EURUSD']), currentAccount: null,
    language: DATA.languages.default, messages: [], predictions: [], sales: !!sales, pushOpen: true, logs: [],
  };
  users.set(id, u);
  const demo = createAccount(u, false);
  u.currentAccount = demo.account;
  addMessage(u, NOTIFY.ACCOUNT, 301, 'Welcome', `Your account was created. Demo account ${demo.account} holds ${money(demo.balance)} ${ACC.currency}.`, { account: demo.account });
  for (const n of DATA.announcements || []) addMessage(u, NOTIFY.ANNOUNCEMENT, null, n.title, n.content, { appEject: n.appEject, validTime: nowMs() + (n.validDays || 7) * 24 * 3600e3 });
  return u;
}

function issueToken(u) {
  const token = rnd(24);
  tokens.set(token, u.id);
  return token;
}
// the user's operation log (user/log/list, LogInformationBean): operationStatus 1 success, 0 failure; createTime UTC s
function userLog(u, success, msg) { u.logs.push({ operationStatus: success ? 1 : 0, userId: u.id, createTime: utcSec(), msg }); }

function createAccount(u, live, leverage) {
  const a = {
    account: String(nextAccount++), userId: u.id, live, balance: live ? 0 : ACC.demoBalance, credit: 0,
    leverage: Number(leverage || ACC.leverage), currency: ACC.currency, serverId: ACC.serverId,
    tradingAccountId: nextAccount * 10, remindMargin: null, remindTime: null, remindCount: null, created: nowMs(),
  };
  accounts.set(a.account, a);
  return a;
}
const userAccounts = (u) => [...accounts.values()].filter(a => a.userId === u.id);
const currentAccount = (u) => accounts.get(u.currentAccount) || userAccounts(u)[0] || null;
// a demo account expires accounts.demoValidDays after it was made: status 4 (left out of the account pickers; the
// profile card offers a new demo account), no more orders
const expired = (a) => !a.live && nowMs() - a.created > num(ACC.demoValidDays, Infinity) * 24 * 3600e3;

// conversion of a profit in the symbol's profit currency to the account currency
function toAccountCcy(s, amount) {
  if (s.cfg.profitCurrency === ACC.currency) return amount;
  return amount / bidOf(s);
}
const isBuy = (cmd) => cmd === 0 || cmd === 2 || cmd === 4 || cmd === 6;
function marginOf(o) {
  const s = symbols.get(o.symbol);
  const notional = o.volume * s.cfg.contractSize;
  // quoted in the account currency (EURUSD, XAUUSD, US30): notional x price; based on it (USDJPY): notional
  const m = s.cfg.profitCurrency === ACC.currency ? notional * bidOf(s) : notional;
  return m / accounts.get(o.account).leverage;
}
function floatingProfit(o) {
  const s = symbols.get(o.symbol);
  const price = isBuy(o.cmdType) ? bidOf(s) : askOf(s);
  const diff = isBuy(o.cmdType) ? price - o.openPrice : o.openPrice - price;
  return toAccountCcy(s, diff * o.volume * s.cfg.contractSize);
}
function accountFigures(a) {
  const open = [...orders.values()].filter(o => o.account === a.account && o.state === 'open');
  const profit = open.reduce((t, o) => t + floatingProfit(o) + o.swap - o.commission, 0);
  const margin = open.reduce((t, o) => t + marginOf(o), 0);
  const equity = a.balance + a.credit + profit;
  return { profit, margin, equity, free: equity - margin };
}
function accountInfo(a, u) {
  const f = accountFigures(a);
  return {
    // serverPlatform "MT5" (AccountManager compares it with "MT4"/"MT5"); state "2" live, "4" demo (PlaceOrderActivity
    // deposit, ProfileFragment demo tag; "3" would be an event-only account); status 1 usable, 4 an expired demo
    account: a.account, serverId: a.serverId, serverPlatform: ACC.platformName, serverPlatformName: `${ACC.platformName}-${a.live ? 'Live' : 'Demo'}`,
    currency: a.currency, state: a.live ? '2' : '4', status: expired(a) ? 4 : 1,
    equity: money(f.equity), balance: money(a.balance), credit: money(a.credit), marginUsed: money(f.margin),
    marginFree: money(f.free), marginStopOut: String(ACC.stopOutPercent), allProfit: money(f.profit),
    leverage: String(a.leverage), itIsLive: a.live, isProvider: false, isFollower: false, isChange: false,
    defaultAccount: u && u.currentAccount === a.account ? 1 : 0, enableTransfer: 1,
    enableDeposit: 1, enableWithdrawal: a.live ? 1 : 0, remindMargin: a.remindMargin, remindTime: a.remindTime,
    remindCount: a.remindCount, tradingAccountId: a.tradingAccountId,
  };
}

function orderInfo(o, u) {
  const s = symbols.get(o.symbol);
  const openState = o.state === 'open';
  const cur = isBuy(o.cmdType) ? bidOf(s) : askOf(s);
  const profit = openState ? floatingProfit(o) : (o.state === 'closed' ? o.profit : 0);
  return {
    closePrice: o.closePrice != null ? fmtP(s, o.closePrice) : (openState ? fmtP(s, cur) : null),
    closeTime: o.closeTime || 0, cmdGroup: o.state === 'pending' ? 2 : 1, cmdType: o.cmdType,
    comment: o.comment || '', commission: money(o.commission), openPrice: fmtP(s, o.openPrice),
    priceTrigger: o.priceTrigger ? fmtP(s, o.priceTrigger) : null, openTime: o.openTime,
    orderNumber: String(o.ticket), dealsOrder: String(o.ticket), price: fmtP(s, o.state === 'pending' ? o.openPrice : cur),
    profit: money(profit), stopLossPrice: o.sl ? fmtP(s, o.sl) : null, swap: money(o.swap), symbol: o.symbol,
    takeProfit: o.tp ? fmtP(s, o.tp) : null, taxes: '0.00', timestamp: o.updated, volume: String(o.volume),
    tradeType: isBuy(o.cmdType) ? 'buy' : 'sell', symbolInfo: symbolInfo(s, u), closingType: o.closingType || 0,
    socialCopyFlag: 0, socialCopyOwnCloseFlag: 0,
  };
}

// ---------------------------------------------------------------- messages and socket notifications
// Message kinds (com.selraren.business.bean.NotifyType): notifyType 1 trade (subType 101 pending order, 102 open,
// 103 close, 104 stop-out), 2 assets (201 in), 3 account (301 opened), 4 announcement, 5 product prediction.
const NOTIFY = { TRADE: 1, ASSETS: 2, ACCOUNT: 3, ANNOUNCEMENT: 4, PREDICTION: 5 };
function addMessage(u, notifyType, subType, title, content, extra = {}) {
  const a = currentAccount(u);
  const m = {
    id: String(nextMsg++), notifyType, subType, title, content, createTime: nowMs(), read: false,
    account: extra.account || (a && a.account) || null, symbol: extra.symbol || null, status: extra.status ?? null,
    appEject: extra.appEject ?? 0, validTime: extra.validTime || null,
  };
  u.messages.push(m);
  // NotifyBean; read by SocketManager.handleUserNotify -> NotifyDispatcher (banner; popup only for msgType/type 6, 601)
  notifyUser(u.id, 'user-notify', JSON.stringify({
    title, content, msgId: m.id, account: m.account, serverId: ACC.serverId, type: notifyType, subType,
    status: m.status, symbol: m.symbol, msgPushId: m.id, msgType: 1, routeCode: routeOf(notifyType, subType), contextInfoUrl: null,
    profile: content, data: null,
  }));
  return m;
}

// NotifyRouter -> RouterUtils.route: a trade message opens the trade tab (MainActivity mainTab 1) on the list it names
// (childTab: 0 positions for an opened or filled order, 1 pending orders, 2 history for a close)
function routeOf(notifyType, subType) {
  if (notifyType !== NOTIFY.TRADE) return null;
  return `brokerapp://main/mainAct?mainTab=1&childTab=${subType === 101 ? 1 : subType === 102 ? 0 : 2}`;
}
const sockets = new Set();    // connected sockets of both Socket.IO paths
function notifyUser(userId, event, payload) {
  for (const so of sockets) {
    if (so.data.userId === userId) so.emit(event, payload, () => {});  // with an ack: SocketManager reads args[0] + Ack
  }
}
// order-update carries which order list changed, as TradeViewModel.initObserve and TradeHistoriesOrderFragment
// read it: "0" pending orders (placed, edited, cancelled, filled), "1" positions (opened, edited), "3" a position
// closed (positions and history). "2" (history alone) is never needed: history holds closed positions only.
function orderChanged(o, lists) {
  const a = accounts.get(o.account);
  for (const v of lists) notifyUser(a.userId, 'order-update', v);
  notifyUser(a.userId, 'assets-update', '1');
}

// ---------------------------------------------------------------- trading
function checkVolume(v) { return Number.isFinite(v) && v >= 0.01 && v <= 50; }

function openOrder(u, b) {
  const a = currentAccount(u);
  if (!a) return fail(500, 'no trading account');
  if (expired(a)) return fail(500, 'demo account expired');
  const s = findSymbol(b.symbol);
  if (!s) return fail(500, 'unknown symbol ' + b.symbol);
  const cmdType = num(b.cmdType, -1);
  if (![0, 1, 2, 3, 4, 5, 6, 7].includes(cmdType)) return fail(500, 'bad cmdType');
  const volume = Math.round(num(b.volume) * 100) / 100;
  if (!checkVolume(volume)) return fail(500, 'bad volume');
  const sl = num(b.stopLoss ?? b.sl), tp = num(b.stopProfit ?? b.takeProfit ?? b.tp);
  const o = {
    ticket: nextTicket++, account: a.account, symbol: s.cfg.symbol, cmdType, volume, sl: sl > 0 ? sl : null,
    tp: tp > 0 ? tp : null, commission: ACC.commissionPerLot * volume, swap: 0, openTime: srvSec(), updated: nowMs(),
    state: 'pending', openPrice: 0, priceTrigger: null, closePrice: null, closeTime: 0, profit: 0,
  };
  if (cmdType <= 1) {
    o.openPrice = cmdType === 0 ? askOf(s) : bidOf(s);
    o.state = 'open';
    const f = accountFigures(a);
    if (f.free < marginOf(o)) return fail(500, 'not enough free margin');
  } else {
    const price = num(b.price);
    if (!(price > 0)) return fail(500, 'pending order needs a price');
    o.openPrice = price;
    const ask = askOf(s), bid = bidOf(s);
    // as the order screen's rule: a limit at the market price is taken (and fills on the next tick)
    const wrongSide = (cmdType === 2 && price > ask) || (cmdType === 4 && price < ask)
      || (cmdType === 3 && price < bid) || (cmdType === 5 && price > bid);
    if (wrongSide) return fail(500, `invalid price ${price} (ask ${fmtP(s, ask)}, bid ${fmtP(s, bid)})`);
    if (cmdType >= 6) {
      const trig = num(b.priceTrigger);
      if (!(trig > 0)) return fail(500, 'stop limit order needs priceTrigger');
      o.priceTrigger = trig;
    }
  }
  orders.set(o.ticket, o);
  log('order', o.ticket, o.state, o.symbol, cmdType, volume, o.openPrice);
  if (o.state === 'open') {
    addMessage(u, NOTIFY.TRADE, 102, 'Position opened', `${isBuy(cmdType) ? 'Buy' : 'Sell'} ${volume} ${o.symbol} at ${fmtP(s, o.openPrice)}`, { symbol: o.symbol, account: a.account });
  } else {
    addMessage(u, NOTIFY.TRADE, 101, 'Pending order placed', `#${o.ticket} ${o.symbol} ${volume} at ${fmtP(s, o.openPrice)}`, { symbol: o.symbol, account: a.account });
  }
  orderChanged(o, o.state === 'open' ? ['1'] : ['0']);
  return ok({ rewardPoints: '0', holdingTimeConfig: 0 });
}

function closePosition(o, volume, reason) {
  const s = symbols.get(o.symbol);
  const a = accounts.get(o.account);
  const u = users.get(a.userId);
  const price = isBuy(o.cmdType) ? bidOf(s) : askOf(s);
  const part = volume && volume < o.volume ? Math.round(volume * 100) / 100 : o.volume;
  let closed = o;
  if (part < o.volume) {     // partial close: the closed part becomes its own history order
    closed = { ...o, ticket: nextTicket++, volume: part, commission: o.commission * part / o.volume, comment: 'from #' + o.ticket };
    o.commission -= closed.commission; o.volume = Math.round((o.volume - part) * 100) / 100; o.updated = nowMs();
    orders.set(closed.ticket, closed);
  }
  const profit = floatingProfit(closed);
  closed.state = 'closed'; closed.closePrice = price; closed.closeTime = srvSec(); closed.updated = nowMs();
  closed.profit = profit; closed.closingType = reason === 'tp' ? 1 : reason === 'sl' ? 2 : reason === 'so' ? 3 : 0;   // TradeHistoriesOrderAdapter
  a.balance += profit - closed.commission + closed.swap;
  log('close', closed.ticket, closed.symbol, closed.volume, price, 'profit', money(profit), reason || '');
  addMessage(u, NOTIFY.TRADE, reason === 'so' ? 104 : 103, reason === 'so' ? 'Stop out' : 'Position closed', `#${closed.ticket} ${closed.symbol} ${closed.volume} closed at ${fmtP(s, price)}, profit ${money(profit)} ${ACC.currency}` + (reason ? ` (${reason})` : ''), { symbol: closed.symbol, account: a.account });
  orderChanged(closed, ['3']);
  return closed;
}

function ownOrder(u, ticket) {
  const o = orders.get(Number(ticket));
  if (!o) return null;
  const a = accounts.get(o.account);
  return a && a.userId === u.id ? o : null;
}

// every tick: move prices, fill pending orders, hit stops, resolve predictions, push quotes
function tick() {
  const t = utcSec();
  for (const s of symbols.values()) {
    const step = gauss() * s.cfg.volatility * VOLATILITY;
    const pull = (s.cfg.price - s.bid) * 0.002;            // keeps prices near their start value
    s.bid = Math.max(s.bid + step + pull, s.cfg.price * 0.2);
    const b = bidOf(s);
    s.dayHigh = Math.max(s.dayHigh, b); s.dayLow = Math.min(s.dayLow, b);
    pushBar(s.minute, 60, t, b); pushBar(s.hour, 3600, t, b);
  }
  for (const o of [...orders.values()]) {
    const s = symbols.get(o.symbol);
    const ask = askOf(s), bid = bidOf(s);
    if (o.state === 'pending') {
      if (o.cmdType === 6 && ask >= o.priceTrigger) { o.cmdType = 2; o.priceTrigger = null; orderChanged(o, ['0']); }
      if (o.cmdType === 7 && bid <= o.priceTrigger) { o.cmdType = 3; o.priceTrigger = null; orderChanged(o, ['0']); }
      const hit = (o.cmdType === 2 && ask <= o.openPrice) || (o.cmdType === 4 && ask >= o.openPrice)
        || (o.cmdType === 3 && bid >= o.openPrice) || (o.cmdType === 5 && bid <= o.openPrice);
      if (hit) {
        o.cmdType = isBuy(o.cmdType) ? 0 : 1;
        o.openPrice = o.cmdType === 0 ? ask : bid;
        o.state = 'open'; o.openTime = srvSec(); o.updated = nowMs();
        const u = users.get(accounts.get(o.account).userId);
        log('fill', o.ticket, o.symbol, o.openPrice);
        addMessage(u, NOTIFY.TRADE, 102, 'Pending order filled', `#${o.ticket} ${o.symbol} ${o.volume} filled at ${fmtP(s, o.openPrice)}`, { symbol: o.symbol, account: o.account });
        orderChanged(o, ['0', '1']);
      }
    } else if (o.state === 'open') {
      const p = isBuy(o.cmdType) ? bid : ask;
      const slHit = o.sl && (isBuy(o.cmdType) ? p <= o.sl : p >= o.sl);
      const tpHit = o.tp && (isBuy(o.cmdType) ? p >= o.tp : p <= o.tp);
      if (slHit || tpHit) closePosition(o, 0, slHit ? 'sl' : 'tp');
    }
  }
  // stop out: margin level (equity / margin) under accounts.stopOutPercent closes the worst position, one a tick
  for (const a of accounts.values()) {
    const f = accountFigures(a);
    if (!(f.margin > 0) || f.equity * 100 / f.margin >= ACC.stopOutPercent) continue;
    const worst = [...orders.values()].filter(o => o.account === a.account && o.state === 'open').sort((x, y) => floatingProfit(x) - floatingProfit(y))[0];
    if (worst) closePosition(worst, 0, 'so');
  }
  for (const t of transactions) if (t.state === 'review' && utcSec() - t.created >= num(ACC.transferReviewSec, 60)) completeTransfer(t);
  for (const r of leverageChanges) {
    if (r.status !== 1 || srvSec() - r.createdAt < num(ACC.leverageReviewSec, 60)) continue;
    const a = accounts.get(r.account);
    a.leverage = r.changeLeverage; r.status = 2; r.processedAt = srvSec();
    notifyUser(a.userId, 'account-update', '1');
  }
  for (const u of users.values()) {
    for (const p of u.predictions) {
      if (p.status === PRED.MONITORING && nowMs() >= p.validTime) {
        const s = findSymbol(p.productName);
        const price = s ? priceAt(s, p.validTime) : 0;
        const right = p.trend === PRED.RISE ? price >= p.predictPrice : price <= p.predictPrice;
        p.status = right ? PRED.SUCCESS : PRED.FAIL; p.endPrice = price;
        addMessage(u, NOTIFY.PREDICTION, null, 'Prediction ended', `${p.productName}: ${right ? 'success' : 'fail'} (price ${price})`, { symbol: p.productName });
      }
    }
  }
  for (const so of sockets) {
    for (const name of so.data.symbols) {
      const s = symbols.get(name);
      if (!s) continue;
      const json = JSON.stringify({ ask: fmtP(s, askOf(s)), bid: fmtP(s, bidOf(s)), datetime: srvSec(t), datetimeUtc: t, high: fmtP(s, s.dayHigh), low: fmtP(s, s.dayLow), symbol: name });
      so.emit('price-compression', Buffer.from(snappy.compress(Buffer.from(json, 'utf8'))));
    }
  }
}

// ---------------------------------------------------------------- K-line
// period in minutes; ctmEnd / ctmBegin are UTC seconds (TradingViewFragment sends now or its first bar's ctmUtc;
// CommunityPublishViewModel converts to UTC); 0 = now. Bars before ctmEnd, the last `count` of them, or, with
// ctmBegin, every bar that overlaps [ctmBegin, ctmEnd].
function klines(s, period, ctmEnd, count, ctmBegin) {
  period = num(period, 1) || 1;
  const base = period < 60 ? s.minute : s.hour;
  const step = period * 60;
  const out = [];
  let cur = null;
  for (const b of base) {
    const start = Math.floor(b.t / step) * step;
    if (!cur || cur.t !== start) { cur = { t: start, open: b.open, high: b.high, low: b.low, close: b.close, vol: 0 }; out.push(cur); }
    cur.high = Math.max(cur.high, b.high); cur.low = Math.min(cur.low, b.low); cur.close = b.close; cur.vol += b.vol;
  }
  let list = out;
  const end = num(ctmEnd), begin = num(ctmBegin);
  if (begin > 0) list = list.filter(b => b.t + step > begin && (!(end > 0) || b.t <= end));
  else list = (end > 0 ? list.filter(b => b.t < end) : list).slice(-count);
  return list.map(b => ({
    id: s.cfg.symbol + '-' + period + '-' + b.t, symbol: s.cfg.symbol, period, open: fmtP(s, b.open), close: fmtP(s, b.close),
    high: fmtP(s, b.high), low: fmtP(s, b.low), ctm: srvSec(b.t), ctmUtc: b.t, vol: String(b.vol), calculation: 0,
  }));
}
// graph/getGraph without a period (an order's chart): the smallest period that shows the span in at most 300 bars
function graphPeriod(begin, end) {
  const span = Math.max(60, (num(end) > 0 ? num(end) : utcSec()) - num(begin));
  return [1, 5, 15, 30, 60, 240, 1440].find(p => span / (p * 60) <= 300) || 1440;
}

// analytics (sentiment, news, strategy) computed from the recent price path
function trendOf(s, minutes) {
  const bars = s.minute.slice(-Math.max(2, minutes));
  const first = bars[0].open, last = bars[bars.length - 1].close;
  return { change: (last - first) / first, first, last, high: Math.max(...bars.map(b => b.high)), low: Math.min(...bars.map(b => b.low)) };
}
// ids as the market pages read them (com.dorvoFen.enumType.*EnumType): "0" = no data
function sentiment(s) {
  const tr = trendOf(s, 240);
  const score = Math.max(-1, Math.min(1, tr.change * 100));           // -1 .. 1
  const signal = score > 0.15 ? ['2', 'Bullish'] : score < -0.15 ? ['3', 'Bearish'] : ['1', 'Neutral'];
  const strength = Math.abs(score);
  const confidence = strength > 0.5 ? ['3', 'High'] : strength > 0.15 ? ['2', 'Average'] : ['1', 'Low'];
  const subjectivity = Math.round(20 + strength * 60);
  const next = new Date(Math.ceil(Date.now() / 3600e3) * 3600e3).toISOString().replace(/\.\d{3}Z$/, 'Z');   // TradeTimeUtils.formatUtcTime
  return {
    confidenceId: confidence[0], confidenceLabel: confidence[1], emotionalScoreId: '1', emotionalScoreLabel: signal[1],
    emotionalScoreValue: Math.round((score + 1) * 50), emotionalSignalId: signal[0], emotionalSignalLabel: signal[1],   // score 0..100 (dashboard)
    nextCalculationDate: next, subjectivityId: subjectivity > 50 ? '1' : '2', subjectivityLabel: subjectivity > 50 ? 'High' : 'Low', subjectivityValue: subjectivity,
  };
}
// a symbol's analytics items (one a span: 1, 4, 24 hours), each with the topics its price path shows: the symbol's
// group, gains or losses, and a wide (volatility) or narrow (range trading) high-low range
function newsFor(s) {
  const items = [];
  const group = (DATA.symbolGroups.find(g => g.symbolType === s.cfg.symbolType) || {}).symbolTypeName || 'Markets';
  for (const h of [1, 4, 24]) {
    const tr = trendOf(s, h * 60);
    const pct = (tr.change * 100).toFixed(2);
    const wide = (tr.high - tr.low) / tr.first > 0.002 * Math.sqrt(h);
    items.push({
      content: `${s.cfg.desc} moved ${pct}% over the last ${h} hour(s), between ${fmtP(s, tr.low)} and ${fmtP(s, tr.high)}.`,
      images: [], productNameList: [s.cfg.symbol], publishDate: nowMs() - h * 60e3, sourceName: 'Stand-in desk',
      title: `${s.cfg.symbol} ${tr.change >= 0 ? 'up' : 'down'} ${Math.abs(pct)}% in ${h}h`,
      topics: [group, tr.change >= 0 ? 'Gains' : 'Losses', wide ? 'Volatility' : 'Range trading'], url: null,
    });
  }
  return items;
}
const topicId = (name) => name.toLowerCase().replace(/\W+/g, '-');
// TopicBean {topicId, topicName, total}: how many of the symbol's analytics items carry each topic, most first
function topicCounts(s) {
  const counts = new Map();
  for (const n of newsFor(s)) for (const t of n.topics) counts.set(t, (counts.get(t) || 0) + 1);
  return [...counts.entries()].sort((x, y) => y[1] - x[1]).map(([name, total]) => ({ topicId: topicId(name), topicName: name, total }));
}
function strategy(s) {
  const tr = trendOf(s, 240);
  const up = tr.change >= 0;
  return {
    trendStatus: Math.abs(tr.change) < 0.0005 ? '0' : up ? '1' : '-1', dateTime: nowMs(),   // DetailTradeStrategyView: "1" up, "0" flat, "-1" down
    title: `${s.cfg.symbol}: ${up ? 'above' : 'below'} its 4-hour start`,
    tradingStrategy: `${up ? 'Buy' : 'Sell'} while above ${fmtP(s, up ? tr.low : tr.high)}`,
    alternativeStrategy: `${up ? 'Sell' : 'Buy'} below ${fmtP(s, up ? tr.low : tr.high)}`,
    technicalReview: `Range ${fmtP(s, tr.low)} - ${fmtP(s, tr.high)}`,
  };
}
// news heat (HotNewsEnumType ids "1" below average .. "4" buzzing) from how much the price moved in the last hour
function mentions(s) {
  const move = Math.abs(trendOf(s, 60).change) * 1e4;
  const n = Math.round(move * 40) % 500 + 20;
  const trend = move > 20 ? ['4', 'Buzzing'] : move > 8 ? ['3', 'Above average'] : move > 3 ? ['2', 'Average'] : ['1', 'Below average'];
  return { totalTrendId: trend[0], totalTrendName: trend[1], total: String(n), newsTotal: String(Math.floor(n / 2)), webTotal: String(Math.floor(n / 3)), socialTotal: String(n - Math.floor(n / 2) - Math.floor(n / 3)), instrumentId: 'E-' + s.cfg.symbol };
}
const symbolByEntity = (id) => findSymbol(String(id || '').replace(/^E-/, '')) || symbols.values().next().value;

// ---------------------------------------------------------------- predictions
// numbered as the app reads them: status 1 monitoring, 2 success, 3 fail (PredictionPriceAdapter; the "Data details"
// filter sends 0 for all, PredictionDetailListFragment); trend 2 rise, 1 fall (PredictionPriceViewModel.setPrediction)
const PRED = { MONITORING: 1, SUCCESS: 2, FAIL: 3, RISE: 2 };
const ended = (p) => p.status !== PRED.MONITORING;
const PRED_EXPIRY = { 1: 24 * 3600e3, 2: 7 * 24 * 3600e3, 3: 30 * 24 * 3600e3 };
const predStatusText = { 1: 'Monitoring', 2: 'Success', 3: 'Fail' };
// the bid at a time (ms) from the 1-minute bars: the close of the last bar begun by then (the current bar: the bid)
function priceAt(s, ms) {
  const i = s.minute.findLastIndex(b => b.t * 1000 <= ms);
  return i < 0 ? round(s, s.minute[0].open) : i === s.minute.length - 1 ? bidOf(s) : round(s, s.minute[i].close);
}
const predExpText = { 1: 'Intraday', 2: 'Medium term', 3: 'Long term' };
function predictionItem(p) {
  return {
    predictId: String(p.id), productName: p.productName, predictPrice: String(p.predictPrice), trend: p.trend, status: p.status,
    statusText: predStatusText[p.status], expirationType: p.expirationType, expirationTypeText: predExpText[p.expirationType] || '',
    createTime: p.createTime, remindTime: p.validTime,
  };
}

// ---------------------------------------------------------------- REST routes
const routes = [];
function route(method, pattern, handler, opts = {}) {
  const keys = [];
  const re = new RegExp('^' + pattern.replace(/\{(\w+)\}/g, (_, k) => { keys.push(k); return '([^/]+)'; }) + '$');
  routes.push({ method, re, keys, handler, auth: opts.auth !== false });
}
const pub = { auth: false };
// reads and reports the app makes whether or not someone is logged in (quotes tab, splash, main): a guest gets the
// empty answer, since 20006 would make ErrorResponseHandler log out and reopen the main screen
const guest = { auth: false };
const homepageUse = new Map();   // device -> last homepage/useSave body
const pushTokens = new Map();    // channel|device -> {token, userId}
const guestPushReads = new Map();   // device -> ids of the pushes a guest opened (msg/push/mark)

// --- app, config, ads, languages, version
route('GET', 'app/config', () => ok({
  ...DATA.appConfig,
  languageList: DATA.languages.list.map(l => ({ code: l.code, name: l.name })),
}), pub);
// LanguageConfig for SplashViewModel.getAppLanguage -> LanguageManager.saveLanguageConfig: `language` is the locale the
// app switches to (the asked one when served, else the default), `languageList` that language's text table as
// {code: key, name: text} pairs, sent only when the app's copy (`updateTime`) is older than the server's. Tables come
// from the files named in data.json languages.tables: an Android strings.xml, or a table already in that JSON form (the
// app's own zh_language.json asset, languages/*.json); a language without one gets an empty table (the app then keeps
// its own string resources).
const textTables = new Map();
function textTable(code) {
  if (textTables.has(code)) return textTables.get(code);
  const file = (DATA.languages.tables || {})[code];
  const list = [];
  if (file && file.endsWith('.json')) {
    list.push(...JSON.parse(fs.readFileSync(path.resolve(DIR, file), 'utf8')));
  } else if (file) {
    const xml = fs.readFileSync(path.resolve(DIR, file), 'utf8');
    const ent = { amp: '&', lt: '<', gt: '>', quot: '"', apos: "'" };
    for (const m of xml.matchAll(/<string\s+name="([^"]+)"[^>]*>([\s\S]*?)<\/string>/g)) {
      const text = m[2].replace(/<!\[CDATA\[([\s\S]*?)\]\]>/g, '$1').replace(/&(amp|lt|gt|quot|apos);/g, (_, e) => ent[e])
        .replace(/\\n/g, '\n').replace(/\\(['"@?])/g, '$1').replace(/^"(.*)"$/s, '$1');
      list.push({ code: m[1], name: text });
    }
  }
  textTables.set(code, list);
  return list;
}
route('POST', 'language/list', (c) => {
  const known = DATA.languages.list.find(l => l.code === c.body.language);
  const language = known ? known.code : DATA.languages.default;
  const fresh = num(c.body.updateTime, 0) >= DATA.languages.updateTime && known;
  return ok({ language, updateTime: DATA.languages.updateTime, languageList: fresh ? [] : textTable(language) });
}, pub);
function versionCmp(a, b) {
  const x = String(a || '0').split('.').map(Number), y = String(b || '0').split('.').map(Number);
  for (let i = 0; i < Math.max(x.length, y.length); i++) { const d = (x[i] || 0) - (y[i] || 0); if (d) return Math.sign(d); }
  return 0;
}
// the version offered: data.json appVersion, or STUB_APP_VERSION (a newer one, to offer an update); its file is served
// at cdnDownloadUrl ({versionNum} filled in), md5KeyFileName is that file's MD5 (AppUpdateDialog's DownloadManager)
const APP_VERSION = process.env.STUB_APP_VERSION || DATA.appVersion.versionNum;
const apkFiles = new Map();   // "app-<version>.apk" -> bytes
function apkFile(version) {
  const name = `app-${version}.apk`;
  if (!apkFiles.has(name)) {
    // a stand-in package of the offered version (ZIP signature, a text naming it, filler up to 512 KB)
    const head = Buffer.concat([Buffer.from('PK\x03\x04', 'latin1'), Buffer.from(`stand-in package of the broker app, version ${version}\n`)]);
    apkFiles.set(name, Buffer.concat([head, Buffer.alloc(512 * 1024 - head.length, 0x2e)]));
  }
  return { name, data: apkFiles.get(name) };
}
route('POST', 'app/check/version', (c) => {
  const v = DATA.appVersion;
  const client = c.headers['version-num'] || c.body.versionNum || '0';
  const uploadType = versionCmp(client, APP_VERSION) >= 0 ? 0 : versionCmp(client, v.forceBelow) < 0 ? 1 : 2;
  const apk = apkFile(APP_VERSION);
  return ok({ versionNum: APP_VERSION, uploadType, message: v.message, md5KeyFileName: crypto.createHash('md5').update(apk.data).digest('hex'), compatibleShowFlag: uploadType === 1 ? 1 : 0, compatibleMessage: v.compatibleMessage, cdnDownloadUrl: v.cdnDownloadUrl.replace('{versionNum}', APP_VERSION) });
}, pub);
const adClicks = new Map();
route('POST', 'ad/manage/list', (c) => {
  const types = Array.isArray(c.body.adType) ? c.body.adType.map(Number) : null;
  return ok(DATA.ads.filter(a => !types || types.includes(a.adType)).map(a => ({
    id: a.id, routeCode: a.routeCode, contentRoute: a.contentRoute, adType: a.adType, adContent: a.adContent,
    fileUrl: a.file ? `https://${c.host}/files/ad/${a.file}` : null,
  })));
}, pub);
route('POST', 'ad/manage/clickCount/{id}', (c) => {
  if (!DATA.ads.some(a => String(a.id) === c.params.id)) return fail(500, 'unknown ad');
  adClicks.set(c.params.id, (adClicks.get(c.params.id) || 0) + 1);
  return ok(null);
}, pub);
route('POST', 'homepage/useSave', (c) => { homepageUse.set(c.device || 'unknown', c.body); if (c.user) c.user.homepage = c.body; return ok(null); }, guest);
route('GET', 'common/area/code', () => ok(DATA.areaCodes.map(a => ({ en: a.en, zhHans: a.zhHans, zhHant: a.zhHant, areaCode: a.areaCode, bannedFlag: a.bannedFlag, name: a.en, countryAbb: a.countryAbb, code: a.countryAbb }))), pub);

// --- captcha and SMS codes
// data.json "captcha": a device needs one from its (freeTries + 1)th code or password log-in within windowSec, until it
// passes one: a verify param that is JSON naming the configured sceneId and a certifyId not used before.
const captchaTry = (device) => captchaTries.set(device, [...(captchaTries.get(device) || []), nowMs()]);
const needsCaptcha = (device) => (captchaTries.get(device) || []).filter(t => t > nowMs() - DATA.captcha.windowSec * 1000).length >= DATA.captcha.freeTries;
route('GET', 'common/captcha/need', (c) => ok({ needCaptchaVerify: needsCaptcha(c.device) ? 1 : 0 }), pub);
route('POST', 'common/captcha/verify', (c) => {
  let v = null;
  try { v = JSON.parse(String(c.body.captchaVerifyParam || c.body.captcha || '')); } catch (e) { /* not the captcha page's answer */ }
  if (!v || v.sceneId !== DATA.captcha.sceneId || !v.certifyId || captchaUsed.has(String(v.certifyId))) return fail(500, 'captcha verification failed');
  captchaUsed.add(String(v.certifyId));
  captchaTries.delete(c.device);
  return ok(null);
}, pub);
route('POST', 'common/send/sms/code', (c) => {
  const b = c.body;
  const key = b.email ? String(b.email).toLowerCase() : `${areaOf(b.areaCode)}|${b.mobile || ''}`;
  if (!b.email && !b.mobile) return fail(500, 'mobile or email required');
  const area = DATA.areaCodes.find(a => a.areaCode === areaOf(b.areaCode));
  if (area && area.bannedFlag) return fail(500, 'area not served');
  const code = String(crypto.randomInt(100000, 1000000));
  codes.set(key, { code, expires: nowMs() + 5 * 60e3, type: b.type || null, sent: nowMs() });
  captchaTry(c.device);
  log('sms code', key, code);
  return ok({ needCaptchaVerify: 0 });
}, pub);
function takeCode(key, code) {
  const e = codes.get(key);
  if (!e || e.expires < nowMs() || e.code !== String(code || '')) return false;
  codes.delete(key);
  return true;
}

// --- login
function loginData(u, token, isRegister) {
  // a sales user's session comes from login/salesLogin after the Microsoft sign-in: no token and no bind step here
  if (u.sales) return { needCaptchaVerify: 0, isRegister, id: String(u.id), mobile: u.mobile || '', countryCode: u.areaCode || '', sales: true };
  // the bind step is still to do: a phone user has no e-mail bound, an e-mail user no phone
  return { bindEmailFlag: !u.email, bindMobileFlag: !u.mobile, token, needCaptchaVerify: 0, isRegister, id: String(u.id), mobile: u.mobile || '', countryCode: u.areaCode || '', sales: u.sales };
}
route('POST', 'login/code', (c) => {
  const b = c.body;
  if (!takeCode(`${areaOf(b.areaCode)}|${b.mobile || ''}`, b.code)) return fail(500, 'verification code wrong or expired');
  let u = findUser(b.areaCode, b.mobile, null);
  const isRegister = !u;
  if (!u) u = createUser({ areaCode: b.areaCode, mobile: b.mobile, source: b.source });
  log(isRegister ? 'register' : 'login', u.id, b.areaCode, b.mobile);
  userLog(u, true, isRegister ? 'Registered by SMS code' : 'Logged in by SMS code');
  return ok(loginData(u, issueToken(u), isRegister));
}, pub);
route('POST', 'login/password', (c) => {
  const b = c.body;
  captchaTry(c.device);
  const acct = String(b.account || '');
  const u = acct.includes('@') ? findUser(null, null, acct) : findUser(b.areaCode, acct, null);
  if (u && (!u.pw || u.pw !== hashPw(String(b.password || ''), u.salt))) userLog(u, false, 'Log in by password: wrong password');
  if (!u || !u.pw || u.pw !== hashPw(String(b.password || ''), u.salt)) return fail(500, 'account or password wrong');
  log('login', u.id);
  userLog(u, true, 'Logged in by password');
  return ok(loginData(u, u.sales ? null : issueToken(u), false));
}, pub);
route('POST', 'user/forgot/pwd/mobile', (c) => {
  const b = c.body;
  const u = findUser(b.areaCode, b.mobile, null);
  if (!u) return fail(500, 'no such user');
  if (!takeCode(`${areaOf(b.areaCode)}|${b.mobile || ''}`, b.code)) return fail(500, 'verification code wrong or expired');
  if (String(b.password || '').length < 6) return fail(500, 'password too short');
  u.pw = hashPw(String(b.password), u.salt); u.updateTime = nowMs();
  return ok({ password: '' });
}, pub);
route('POST', 'user/forgot/pwd/email', (c) => {
  const u = findUser(null, null, c.body.email);
  if (!u) return fail(500, 'no such user');
  const pw = rnd(5);                              // "mailed" new password, shown in the log and /stub/sms
  u.pw = hashPw(pw, u.salt);
  codes.set(String(c.body.email).toLowerCase(), { code: pw, expires: nowMs() + 3600e3, type: 'password' });
  log('mail password', c.body.email, pw);
  return ok({ password: '' });
}, pub);
route('POST', 'login/other', (c) => {
  const b = c.body;
  if (!b.idToken) return fail(500, 'idToken required');
  // a Google ID token is a JWT whose claims name the account's e-mail
  const t = claims(b.idToken), email = t && t.iss === 'https://accounts.google.com' && !(t.exp < utcSec()) && t.email ? String(t.email) : null;
  if (!email) return fail(500, 'invalid idToken');
  let u = findUser(null, null, email);
  if (!u) u = createUser({ email, source: 'google' });
  log('google login', u.id, email);
  return ok({ homepageFlag: !!u.mobile, otherMobile: u.mobile || '', otherEmail: u.email || '', googleEmail: email, token: issueToken(u), id: String(u.id) });
}, pub);
route('POST', 'login/salesLogin', (c) => {
  const b = c.body;
  if (!b.account || !b.ssoToken) return fail(500, 'account and ssoToken required');
  if (String((claims(b.ssoToken) || {}).upn || '').toLowerCase() !== String(b.account).toLowerCase()) return fail(500, 'ssoToken does not name this account');
  const u = findUser(null, null, b.account);
  if (!u || !u.sales) { log('sales login refused', b.account); return fail(500, 'not a sales account'); }
  log('sales login', u.id, b.account);
  return ok({ id: String(u.id), token: issueToken(u), email: u.email, sales: true });
}, pub);
route('GET', 'login/logout', (c) => { tokens.delete(c.token); userLog(c.user, true, 'Logged out'); return ok('ok'); });

// --- user and accounts
function userInfo(u, token, host) {
  return {
    areaCode: u.areaCode, createTime: u.createTime, email: u.email, id: u.id, mobile: u.mobile, nickName: u.nickName,
    source: u.source, status: u.status, updateTime: u.updateTime, userId: u.id, userPhoto: u.photo || null, userPhotoUrl: u.photo ? `https://${host}/files/${u.photo}` : null,
    openAccount: userAccounts(u).some(a => a.live) ? 2 : 0, ib: (DATA.ibUsers || []).includes(u.email || u.mobile), displayName: u.nickName,
    depositFlag: userAccounts(u).some(a => a.live && a.balance > 0), demoTradingFlag: true, firstName: null, lastName: null, token, steps: 0,
  };
}
route('GET', 'user/current', (c) => ok(userInfo(c.user, c.token, c.host)));
// ProfileViewModel.updateAvatar: the user's own upload (app/upload) becomes the avatar (user/current's userPhotoUrl)
route('POST', 'user/update/photo', (c) => {
  const f = String(c.body.fileId || ''), e = files.get(f);
  if (!e || e.userId !== c.user.id) return fail(500, 'unknown file ' + f);
  c.user.photo = f; c.user.updateTime = nowMs();
  return ok(null);
});
// FeedbackViewModel.feedBackContent: a type from the feedback_type list (1..3), 12 to 200 characters, the sender's own
// uploads; a guest may send one too (the feedback page opens from in-app links without a log-in)
route('POST', 'user/feedback', (c) => {
  const b = c.body, type = Number(b.feedbackType), content = String(b.feedbackContent || '');
  if (!(type >= 1 && type <= 3)) return fail(500, 'unknown feedback type');
  if (content.length < 12 || content.length > 200) return fail(500, 'feedback must be 12 to 200 characters');
  const fileIds = (Array.isArray(b.fileIds) ? b.fileIds : []).map(String);
  const userId = c.user ? c.user.id : null;
  for (const f of fileIds) { const e = files.get(f); if (!e || e.userId !== userId) return fail(500, 'unknown file ' + f); }
  feedbacks.push({ userId, type, content, fileIds, createTime: nowMs() });
  return ok(null);
}, guest);
route('GET', 'user/language/update', (c) => {
  const lang = c.headers['language-type'] || (c.user ? c.user.language : DATA.languages.default);
  if (c.user) c.user.language = lang;
  return ok(lang);
}, guest);
// ProfileApiService: the user's log, newest first (pageNum from 1)
route('GET', 'user/log/list', (c) => {
  const page = Math.max(1, num(c.query.pageNum, 1)), size = Math.max(1, num(c.query.pageSize, 10));
  return ok(c.user.logs.slice().reverse().slice((page - 1) * size, page * size));
});
// LoginApi bind (a logged-in user): e-mail with a password; phone with the code that common/send/sms/code sent.
// Answer BindPhoneOrEmailData {needCaptchaVerify, account, token, id}; a mobile or e-mail of another user is refused.
const bindData = (c) => ({ needCaptchaVerify: 0, account: currentAccount(c.user) ? accountInfo(currentAccount(c.user), c.user) : null, token: c.token, id: String(c.user.id) });
route('POST', 'user/bind/email', (c) => {
  const email = String(c.body.email || '').trim(), pw = String(c.body.password || '');
  if (!/^[^@\s]+@[^@\s]+\.[^@\s]+$/.test(email)) return fail(500, 'invalid e-mail address');
  if (pw.length < 6) return fail(500, 'password too short');
  const other = findUser(null, null, email);
  if (other && other !== c.user) return fail(500, 'e-mail already bound to another user');
  c.user.email = email; c.user.pw = hashPw(pw, c.user.salt); c.user.updateTime = nowMs();
  userLog(c.user, true, 'Bound e-mail ' + email);
  return ok(bindData(c));
});
route('POST', 'user/bind/mobile', (c) => {
  const b = c.body, mobile = String(b.mobile || '').trim(), areaCode = areaOf(b.areaCode);
  if (!mobile) return fail(500, 'mobile required');
  if (!takeCode(`${areaCode}|${mobile}`, b.code)) { userLog(c.user, false, 'Bind mobile: wrong code'); return fail(500, 'verification code wrong or expired'); }
  const other = findUser(areaCode, mobile, null);
  if (other && other !== c.user) return fail(500, 'mobile already bound to another user');
  c.user.areaCode = areaCode; c.user.mobile = mobile; c.user.updateTime = nowMs();
  userLog(c.user, true, `Bound mobile ${areaCode} ${mobile}`);
  return ok(bindData(c));
});
// the bind-e-mail page's tips: what binding gives this user (log-in by e-mail, its current state)
route('GET', 'user/bind/email/tips', (c) => ok([
  c.user.email ? `Your account is bound to ${c.user.email}; binding another address replaces it.` : 'Your account has no e-mail address yet.',
  'After binding you can log in with this e-mail address and the password you set here.',
  c.user.mobile ? `You can still log in with ${c.user.areaCode} ${c.user.mobile} and an SMS code.` : 'Bind a mobile number too, to log in by SMS code.',
]));
route('GET', 'user/zendesk/resolve', (c) => ok({ token: Buffer.from(JSON.stringify({ sub: c.user.id, exp: utcSec() + 3600 })).toString('base64url') }));
// isChange: the account differs from the one this log-in's last account/info answer named (a switch since)
const infoSeen = new Map();   // token -> account
route('GET', 'account/info', (c) => {
  const a = currentAccount(c.user);
  if (!a) return fail(500, 'no account');
  const isChange = infoSeen.has(c.token) && infoSeen.get(c.token) !== a.account;
  infoSeen.set(c.token, a.account);
  return ok({ ...accountInfo(a, c.user), isChange });
});
route('POST', 'account/info', (c) => {
  const a = accounts.get(String(c.body.account || '')) || currentAccount(c.user);
  if (!a || a.userId !== c.user.id) return fail(500, 'no such account');
  for (const k of ['remindMargin', 'remindTime', 'remindCount']) if (c.body[k] !== undefined) a[k] = String(c.body[k]);
  return ok(accountInfo(a, c.user));
});
route('GET', 'account/list/all', (c) => {
  const all = userAccounts(c.user).map(a => accountInfo(a, c.user));
  return ok({ demoAccount: all.filter(a => !a.itIsLive), liveAccount: all.filter(a => a.itIsLive) });
});
route('POST', 'account/current/change', (c) => {
  const a = accounts.get(String(c.body.currentAccount || c.body.account || ''));
  if (!a || a.userId !== c.user.id) return fail(500, 'no such account');
  c.user.currentAccount = a.account;
  notifyUser(c.user.id, 'account-update', '1');
  return ok(a.account);
});
route('GET', 'account/demo/new', (c) => {
  const cur = currentAccount(c.user);
  const a = createAccount(c.user, false);
  if (!cur || expired(cur)) c.user.currentAccount = a.account;   // in place of the expired demo account
  notifyUser(c.user.id, 'account-update', '1');
  return ok(a.account);
});
// AddFundsDialog reads linkedTradingCompetitionId as the most it may deposit: the room left under the demo limit
route('GET', 'account/crmDemo/show', (c) => {
  const a = currentAccount(c.user);
  return ok({ linkedTradingCompetitionId: money(a && !a.live ? Math.max(0, ACC.demoDepositMax - a.balance) : 0) });
});
route('POST', 'account/crmDemo/demoTaDeposit', (c) => {
  const id = num(c.body.tradingAccountId);
  const a = [...accounts.values()].find(x => x.tradingAccountId === id || x.account === String(c.body.tradingAccountId)) || currentAccount(c.user);
  const amount = num(c.body.deposit);
  if (!a || a.userId !== c.user.id || a.live) return fail(500, 'not a demo account of this user');
  if (!(amount > 0) || a.balance + amount > ACC.demoDepositMax) return fail(500, 'deposit amount not allowed');
  a.balance += amount;
  addTransaction({ kind: 'Deposit', userId: c.user.id, from: null, to: { a, amount, currency: a.currency }, done: true });
  addMessage(c.user, NOTIFY.ASSETS, 201, 'Deposit', `${money(amount)} ${ACC.currency} added to demo account ${a.account}`, { account: a.account });
  notifyUser(c.user.id, 'assets-update', '1');
  return ok(null);
});
// --- transfers between the user's accounts, funding transactions, leverage changes (ApiService, ProfileApiService)
// A transfer is held in review for accounts.transferReviewSec: the amount leaves the source at once and reaches the
// target, converted at the rate of transferRates ("FROM_TO"; 1 for one currency), when the review ends; cancelling it
// while in review gives the amount back. Transaction rows (TransactionData): type "Deposit" / "Internal TF" /
// "Withdrawal" (the account-details tabs 0 / 1 / 2), status (CRM: "3" in review, "1" done, "4" cancelled), appStatus
// ("1" in review, "2" success, "3" cancelled); createdAt in server seconds, the detail's timestamps in UTC seconds.
const TX_TYPES = ['Deposit', 'Internal TF', 'Withdrawal'];
const rateOf = (from, to) => from === to ? 1 : num((DATA.transferRates || {})[`${from}_${to}`], NaN);
function transferable(a) { return Math.max(0, Math.min(a.balance, accountFigures(a).free)); }
function transferInfo(a) {
  const f = accountFigures(a);
  return { external_id: a.account, trading_server_id: a.serverId, balance: money(a.balance), credit: money(a.credit), equity: money(f.equity), margin: money(f.margin), margin_free: money(f.free), margin_level: f.margin > 0 ? money(f.equity * 100 / f.margin) : '0.00' };
}
function addTransaction({ kind, userId, from, to, done }) {
  const t = { id: String(nextTransaction++), kind, userId, from, to, state: done ? 'done' : 'review', created: utcSec(), completed: done ? utcSec() : null };
  transactions.push(t);
  return t;
}
const txStatus = (t) => ({ review: ['3', '1'], done: ['1', '2'], cancelled: ['4', '3'] })[t.state];
const txSide = (t, a) => (t.from && t.from.a === a) ? t.from : t.to;
function txRow(t, a) {
  const side = txSide(t, a), [status, appStatus] = txStatus(t);
  return { transactionId: t.id, type: t.kind, status, appStatus, fundAmount: money(side === t.from ? -side.amount : side.amount), fundCurrency: side.currency, createdAt: srvSec(t.created), externalId: a.account, tradingServerId: a.serverId };
}
const txSideDetail = (t, s) => s ? { external_id: s.a.account, trading_server_id: s.a.serverId, fund_amount: money(s.amount), fund_currency: s.currency, createdAtTimestamp: t.created, completedAtTimestamp: t.completed } : null;
function completeTransfer(t) {
  t.to.a.balance += t.to.amount; t.state = 'done'; t.completed = utcSec();
  const u = users.get(t.userId);
  addMessage(u, NOTIFY.ASSETS, 203, 'Transfer completed', `${money(t.from.amount)} ${t.from.currency} from ${t.from.a.account} reached ${t.to.a.account} as ${money(t.to.amount)} ${t.to.currency}`, { account: t.to.a.account });
  fundingChanged(u, t);
}
// a funding change of the user's accounts, told as the account screens read it (UserUpdate: type "2" deposit, "3"
// transfer, "4" withdrawal reload the account details and their transaction lists), with the assets refresh
function fundingChanged(u, t) {
  notifyUser(u.id, 'user-service', JSON.stringify({ id: t.id, type: String(TX_TYPES.indexOf(t.kind) === 1 ? 3 : TX_TYPES.indexOf(t.kind) === 2 ? 4 : 2), status: txStatus(t)[1], userId: String(u.id), account: (t.from || t.to).a.account, serverId: ACC.serverId }));
  notifyUser(u.id, 'assets-update', '1');
}
const ownAccount = (u, id) => { const a = accounts.get(String(id || '')); return a && a.userId === u.id ? a : null; };
// accounts a transfer from the given one can go to: the user's other accounts of the same kind (demo or live)
route('POST', 'account/transfer/accountList', (c) => {
  const from = ownAccount(c.user, c.body.currentAccount);
  if (!from) return fail(500, 'no such account');
  return ok(userAccounts(c.user).filter(a => a !== from && a.live === from.live).map(a => accountInfo(a, c.user)));
});
route('GET', 'account/transfer/exchangeRate', () => ok(Object.entries(DATA.transferRates || {}).map(([name, value]) => ({ name, value: String(value) }))));
// both sides' figures and the amount the source can give (its balance, at most its free margin)
route('POST', 'account/transfer/info', (c) => {
  const from = ownAccount(c.user, c.body.from_external_id);
  if (!from) return fail(500, 'no such account');
  const to = ownAccount(c.user, c.body.to_external_id);
  const empty = { external_id: '', trading_server_id: '', balance: '0.00', credit: '0.00', equity: '0.00', margin: '0.00', margin_free: '0.00', margin_level: '0.00' };
  return ok({ from: transferInfo(from), to: to ? transferInfo(to) : empty, amount: money(transferable(from)) });
});
route('POST', 'account/transfer/submit', (c) => {
  const b = c.body, from = ownAccount(c.user, b.from_external_id), to = ownAccount(c.user, b.to_external_id);
  if (!from || !to || from === to || from.live !== to.live) return fail(500, 'no such pair of accounts');
  const amount = Math.round(num(b.fund_amount) * 100) / 100;
  if (!(amount > 0)) return fail(500, 'amount must be above 0');
  if (amount > transferable(from) + 1e-9) return fail(500, `amount above the transferable ${money(transferable(from))} ${from.currency}`);
  const rate = rateOf(from.currency, to.currency);
  if (!Number.isFinite(rate)) return fail(500, `no rate for ${from.currency}_${to.currency}`);
  from.balance -= amount;
  const t = addTransaction({ kind: 'Internal TF', userId: c.user.id, from: { a: from, amount, currency: from.currency }, to: { a: to, amount: Math.round(amount * rate * 100) / 100, currency: to.currency } });
  userLog(c.user, true, `Transfer ${money(amount)} ${from.currency} from ${from.account} to ${to.account}`);
  fundingChanged(c.user, t);
  const side = (s) => ({ external_id: s.a.account, fund_amount: money(s.amount), fund_currency: s.currency, exchange_rate: String(rate), status: 3, created_at: new Date(t.created * 1000).toISOString(), id: num(t.id), no: 'TF' + t.id, type: 3, user_id: c.user.id });
  return ok({ from: side(t.from), to: side(t.to) });
});
// a tab's rows for one account (type = tab index: 0 deposits, 1 transfers, 2 withdrawals), newest first
route('GET', 'account/transaction/list', (c) => {
  const a = ownAccount(c.user, c.query.account);
  if (!a) return fail(500, 'no such account');
  const kind = TX_TYPES[num(c.query.type, 0)] || TX_TYPES[0];
  const page = Math.max(1, num(c.query.pageNum, 1)), size = Math.max(1, num(c.query.pageSize, 10));
  const list = transactions.filter(t => t.kind === kind && ((t.from && t.from.a === a) || (t.to && t.to.a === a))).reverse();
  return ok(list.slice((page - 1) * size, page * size).map(t => txRow(t, a)));
});
route('GET', 'account/transaction/detail', (c) => {
  const a = ownAccount(c.user, c.query.account);
  const t = transactions.find(x => x.id === String(c.query.transactionId) && x.userId === c.user.id);
  if (!a || !t) return fail(500, 'no such transaction');
  const side = txSide(t, a), pay = t.kind === 'Internal TF' ? t.from : side;
  return ok({
    type: t.kind, external_id: a.account, trading_server_id: a.serverId, appStatus: txStatus(t)[1],
    payment_amount: money(pay.amount), payment_currency: pay.currency, fund_amount: money(side.amount), fund_currency: side.currency,
    createdAtTimestamp: t.created, completedAtTimestamp: t.completed, from: txSideDetail(t, t.from), to: txSideDetail(t, t.to),
  });
});
// cancels a transaction still in review: {transaction_id} with both sides (a transfer) or {account, selraRenId}
route('POST', 'account/transaction/cancel', (c) => {
  const t = transactions.find(x => x.id === String(c.body.transaction_id) && x.userId === c.user.id);
  if (!t) return fail(500, 'no such transaction');
  if (t.state !== 'review') return fail(500, 'only a transaction in review can be cancelled');
  if (t.from) t.from.a.balance += t.from.amount;
  t.state = 'cancelled';
  userLog(c.user, true, `Cancelled ${t.kind} #${t.id}`);
  fundingChanged(c.user, t);
  return ok(t.id);
});
// leverage: the choices of accounts.leverages; a change waits accounts.leverageReviewSec in review (status 1), then
// applies (2); cancelled in review (3). Records (LeverChangeRecordData) newest first, times in server seconds.
route('POST', 'account/leverage/list', (c) => {
  if (!ownAccount(c.user, c.body.account)) return fail(500, 'no such account');
  return ok(ACC.leverages.map((l, i) => ({ leverage: l, leverage_id: i + 1, status: 1 })));
});
route('POST', 'account/leverage/change', (c) => {
  const a = ownAccount(c.user, c.body.account), lev = num(c.body.changeLeverage);
  if (!a) return fail(500, 'no such account');
  if (!ACC.leverages.includes(lev)) return fail(500, 'leverage not offered');
  if (lev === a.leverage) return fail(500, 'the account already has this leverage');
  if (leverageChanges.some(r => r.account === a.account && r.status === 1)) return fail(500, 'a leverage change of this account is in review');
  leverageChanges.push({ leverageChangeId: nextLeverageChange++, account: a.account, selraRenId: a.serverId, originalLeverage: a.leverage, changeLeverage: lev, status: 1, createdAt: srvSec(), processedAt: null, remark: '' });
  userLog(c.user, true, `Leverage change 1:${a.leverage} -> 1:${lev} of ${a.account}`);
  return ok({ user_id: c.user.id });
});
route('GET', 'account/leverage/change/list', (c) => {
  const a = ownAccount(c.user, c.query.account);
  if (!a) return fail(500, 'no such account');
  const page = Math.max(1, num(c.query.pageNum, 1)), size = Math.max(1, num(c.query.pageSize, 10));
  return ok(leverageChanges.filter(r => r.account === a.account).reverse().slice((page - 1) * size, page * size));
});
route('POST', 'account/leverage/change/cancel', (c) => {
  const a = ownAccount(c.user, c.body.account);
  const r = a && leverageChanges.find(x => x.account === a.account && x.leverageChangeId === num(c.body.leverage_change_id));
  if (!r) return fail(500, 'no such leverage change');
  if (r.status !== 1) return fail(500, 'only a change in review can be cancelled');
  r.status = 3; r.processedAt = srvSec();
  return ok(String(r.leverageChangeId));
});
const PLATFORMS = [{ id: 5, name: 'MT5' }];
route('GET', 'open/account/front/tradingAccounts/checkCreateAccountInfo', (c) => ok(createInfo(c.user)));
route('GET', 'open/account/front/tradingAccounts/checkCreateAccountInfo/onlyMt5', (c) => ok(createInfo(c.user)));
function createInfo() {
  return {
    crmLiveAccountCreateInfoVo: { confirm_password: 0, special: false, parent_list: [], account_type_list: [], parent_ta_id: '', hideAccountTypeVoList: [] },
    crmTradingPlatformVoList: PLATFORMS,
  };
}
route('POST', 'open/account/accountTypes/index', () => ok([{
  status: 1, account_type_id: '1', type_name: 'Standard', trading_server_type: ACC.platform,
  languages: DATA.languages.list.map(l => ({ language: l.code, display_name: l.name })),
  currencies: [{ athc_id: 1, currency_id: 1, currency: ACC.currency, tsg_id: 1, group: 'standard', min_deposit_amount: '0' }],
  min_deposit_switch: '0', min_deposit_currency_id: '1', min_deposit_amount: '0',
}]));
route('POST', 'open/account/additional/leverages/index', () => ok(ACC.leverages.map((l, i) => ({ leverage: l, leverage_id: i + 1, status: 1 }))));
route('POST', 'open/account/front/tradingAccounts/create', (c) => {
  const lev = ACC.leverages[num(c.body.leverage, 0) - 1] || ACC.leverage;
  const a = createAccount(c.user, true, lev);
  applications.push({ id: String(applications.length + 1), userId: String(c.user.id), status: '2', statusName: 'Approved', notesToCustomer: '', taskNo: 'T' + a.account, currency: ACC.currency, leverage: String(a.leverage), agent: null, agentExternalId: null, agentTradingServerId: ACC.serverId, agentTradingServerName: ACC.platformName, createdAt: nowMs(), processedAt: new Date().toISOString(), processedBy: 'stand-in', accountTypeName: 'Standard', tradingPlatform: ACC.platformName, account: a.account });
  addMessage(c.user, NOTIFY.ACCOUNT, 301, 'Live account opened', `Live account ${a.account} is ready.`, { account: a.account, status: 2 });
  notifyUser(c.user.id, 'user-service', JSON.stringify({ id: String(applications.length), type: '1', status: '2', userId: String(c.user.id), account: a.account, serverId: ACC.serverId }));
  notifyUser(c.user.id, 'account-update', '1');
  return ok(null);
});
route('GET', 'open/account/tradingAccounts/applicationList', (c) => {
  const page = Math.max(1, num(c.query.pageNum, 1)), size = Math.max(1, num(c.query.pageSize, 10));
  const mine = applications.filter(a => a.userId === String(c.user.id)).reverse();
  return ok(mine.slice((page - 1) * size, page * size).map(({ account, ...rest }) => rest));
});
route('POST', 'funding/front/fundings/faceVerifyQrCode', (c) => {
  const a = accounts.get(String(c.body.account || ''));
  if (!a || a.userId !== c.user.id) return fail(500, 'not your account');
  if (!c.body.bioMetaInfo) return fail(500, 'bioMetaInfo required');
  const id = rnd(8);
  log('face verify', a.account, id, c.body.bioMetaInfo);
  return ok({ certify_id: id, certify_url: `https://${c.host}/files/face/${id}`, qr_code_id: id, qr_code_url: `https://${c.host}/files/face/${id}.png` });
});

// --- market
route('POST', 'symbol/v2/list', (c) => ok(DATA.symbolGroups.map(g => ({
  symbolType: g.symbolType, symbolTypeName: g.symbolTypeName,
  symbolInfoList: [...symbols.values()].filter(s => s.cfg.symbolType === g.symbolType).map(s => symbolInfo(s, c.user)),
}))), pub);
route('POST', 'symbol/detail', (c) => { const s = findSymbol(c.body.symbol); return s ? ok(symbolInfo(s, c.user)) : fail(500, 'unknown symbol'); }, pub);
route('GET', 'symbol/collect/list', (c) => ok(c.user ? [...c.user.collects] : []), guest);
route('POST', 'symbol/collect', (c) => {
  const s = findSymbol(c.body.symbol);
  if (!s) return fail(500, 'unknown symbol');
  const name = s.cfg.symbol;
  if (c.user.collects.has(name)) c.user.collects.delete(name); else c.user.collects.add(name);
  return ok(c.user.collects.has(name));
});
route('POST', 'symbol/other/info', (c) => {
  const s = findSymbol(c.body.symbol);
  if (!s) return fail(500, 'unknown symbol');
  const open = [...orders.values()].filter(o => o.state === 'open' && o.symbol === s.cfg.symbol);
  const buy = open.filter(o => isBuy(o.cmdType)).reduce((t, o) => t + o.volume, 0), sell = open.filter(o => !isBuy(o.cmdType)).reduce((t, o) => t + o.volume, 0);
  const buyPct = buy + sell > 0 ? Math.round(buy * 100 / (buy + sell)) : 50;
  const tr = trendOf(s, Math.max(1, num(c.body.minutes, 1440)));
  return ok({ tradeSymbolsTodayResp: { symbol: s.cfg.symbol, buyTradePercent: String(buyPct), sellTradePercent: String(100 - buyPct) }, tbRangHighAndLowResp: { symbol: s.cfg.symbol, high: fmtP(s, tr.high), low: fmtP(s, tr.low) } });
}, pub);
route('POST', 'kline/getKLine/page', (c) => {
  const s = findSymbol(c.body.symbol);
  return s ? ok(klines(s, c.body.period, c.body.ctmEnd, num(c.body.size || c.body.limit, 300))) : fail(500, 'unknown symbol');
}, pub);
route('POST', 'graph/getGraph', (c) => {
  const s = findSymbol(c.body.symbol);
  return s ? ok(klines(s, c.body.period || graphPeriod(c.body.ctmBegin, c.body.ctmEnd), c.body.ctmEnd, 300, c.body.ctmBegin)) : fail(500, 'unknown symbol');
}, pub);
route('GET', 'article-sentiments/entities/{id}', (c) => ok(sentiment(symbolByEntity(c.params.id))), pub);
route('GET', 'article-sentiments/entities/timeseries/{id}', (c) => {
  const s = symbolByEntity(c.params.id);
  const days = s.hour.filter((b, i) => i % 24 === 23).slice(-14);
  return ok({ dates: days.map(b => new Date(b.t * 1000).toISOString().slice(0, 10)), sentiment: days.map(b => ((b.close - b.open) / b.open * 100).toFixed(2)) });
}, pub);
route('GET', 'trading-central/info', (c) => {
  const s = symbolByEntity(c.query.entityId);
  return ok({ marketSentiment: sentiment(s), heatAndSourceMentions: mentions(s), newsList: { nextPageToken: null, analyticsDataRespList: newsFor(s) }, tradeStrategy: strategy(s) });
}, pub);
route('POST', 'article-analytics/tradeStrategy', (c) => ok(strategy(symbolByEntity(c.body.entityId || c.body.symbol))), pub);
route('GET', 'article-analytics/info/{entityId}', (c) => {
  const s = symbolByEntity(c.params.entityId);
  const td = (b) => ({ timestamp: b.t * 1000, total: Math.max(1, Math.round(b.vol / 50)) });   // TimeData: mentions per bar
  const tr = trendOf(s, 1440);
  return ok({
    heatAndSourceMentions: mentions(s),
    timeseries: { dailyList: s.hour.filter((b, i) => i % 24 === 23).slice(-14).map(td), hourlyList: s.hour.slice(-24).map(td) },
    analystviews: { expectedMove: Math.round(tr.change * 10000) / 10000, title: strategy(s).title, author: 'Stand-in desk', dateTime: nowMs(), media: 'stand-in', paragraphs: [strategy(s).tradingStrategy, strategy(s).technicalReview] },
  });
}, pub);
// AnalysisViewModel.getTopicList asks this path from the host's root (a leading slash), not under /safe/app/
route('GET', '/app/article-analytics/topic-counts/{entityId}', (c) => ok(topicCounts(symbolByEntity(c.params.entityId))), pub);
route('GET', 'latest-analytics/list/symbol', (c) => {
  const s = symbolByEntity(c.query.entityId);
  const topic = String(c.query.topics || '');   // a topic row's topicId (hotTopic), or empty for all
  const all = newsFor(s).filter(n => !topic || n.topics.some(t => topicId(t) === topic));
  const start = num(c.query.nextPageToken, 0), limit = Math.max(1, num(c.query.limit, 10));
  const page = all.slice(start, start + limit);
  return ok({ nextPageToken: start + limit < all.length ? String(start + limit) : null, analyticsDataRespList: page });
}, pub);
route('GET', 'latest-analytics/detail', (c) => {
  const [sym, idx] = String(c.query.id || '').split(':');
  const s = findSymbol(sym) || symbols.values().next().value;
  return ok(newsFor(s)[num(idx, 0)] || newsFor(s)[0]);
}, pub);

// --- orders
route('POST', 'trade/openV2', (c) => openOrder(c.user, c.body));
route('POST', 'trade/closeV2', (c) => {
  const o = ownOrder(c.user, c.body.ticket ?? c.body.id);
  if (!o || o.state !== 'open') return fail(500, 'no such open position');
  const v = num(c.body.volume ?? c.body.size, o.volume);
  if (!(v > 0) || v > o.volume) return fail(500, 'bad volume');
  closePosition(o, v);
  return ok({ rewardPoints: '0', holdingTimeConfig: 0 });
});
route('POST', 'trade/edit', (c) => {
  const o = ownOrder(c.user, c.body.ticket ?? c.body.id);
  if (!o || o.state !== 'open') return fail(500, 'no such open position');
  const sl = num(c.body.stopLoss), tp = num(c.body.stopProfit ?? c.body.takeProfit);
  const s = symbols.get(o.symbol), p = isBuy(o.cmdType) ? bidOf(s) : askOf(s);
  if (sl > 0 && (isBuy(o.cmdType) ? sl >= p : sl <= p)) return fail(500, 'stop loss on the wrong side of the price');
  if (tp > 0 && (isBuy(o.cmdType) ? tp <= p : tp >= p)) return fail(500, 'take profit on the wrong side of the price');
  o.sl = sl > 0 ? sl : null; o.tp = tp > 0 ? tp : null; o.updated = nowMs();
  orderChanged(o, ['1']);
  return ok(String(o.ticket));
});
route('POST', 'trade/pending/edit', (c) => {
  const o = ownOrder(c.user, c.body.ticket ?? c.body.id);
  if (!o || o.state !== 'pending') return fail(500, 'no such pending order');
  const price = num(c.body.price), sl = num(c.body.stopLoss), tp = num(c.body.stopProfit ?? c.body.takeProfit);
  if (price > 0) o.openPrice = price;
  if (c.body.volume !== undefined) { const v = Math.round(num(c.body.volume) * 100) / 100; if (!checkVolume(v)) return fail(500, 'bad volume'); o.volume = v; }
  if (c.body.priceTrigger !== undefined && o.cmdType >= 6) o.priceTrigger = num(c.body.priceTrigger) || o.priceTrigger;
  o.sl = sl > 0 ? sl : null; o.tp = tp > 0 ? tp : null; o.updated = nowMs();
  orderChanged(o, ['0']);
  return ok(String(o.ticket));
});
route('POST', 'trade/cancel', (c) => {
  const o = ownOrder(c.user, c.body.ticket ?? c.body.id);
  if (!o || o.state !== 'pending') return fail(500, 'no such pending order');
  o.state = 'cancelled'; o.closeTime = srvSec(); o.updated = nowMs();
  orderChanged(o, ['0']);
  return ok(String(o.ticket));
});
route('POST', 'order/list', (c) => {
  const a = currentAccount(c.user);
  const group = num(c.body.orderGroup, 0);
  const statusList = Array.isArray(c.body.orderStatusList) ? c.body.orderStatusList.map(Number) : null;
  const wanted = (o) => (group === 1 || (statusList && statusList.includes(1))) && o.state === 'open'
    || (group === 2 || (statusList && statusList.includes(2))) && o.state === 'pending'
    || (!group && !statusList && (o.state === 'open' || o.state === 'pending'));
  const list = [...orders.values()].filter(o => a && o.account === a.account && wanted(o)).sort((x, y) => y.ticket - x.ticket);
  return ok(list.map(o => orderInfo(o, c.user)));
});
route('POST', 'order/history/list', (c) => {
  const a = currentAccount(c.user);
  const page = Math.max(1, num(c.body.pageNum, 1)), size = Math.max(1, num(c.body.pageSize, 10));
  // newest close first (a whole close keeps its opening ticket); a page goes on after the row named by lastOrderNumber
  let list = [...orders.values()].filter(o => a && o.account === a.account && o.state === 'closed').sort((x, y) => y.updated - x.updated || y.ticket - x.ticket);
  const last = num(c.body.lastOrderNumber, 0);
  if (last > 0) list = list.slice(list.findIndex(o => o.ticket === last) + 1 || list.length); else list = list.slice((page - 1) * size);
  return ok(list.slice(0, size).map(o => orderInfo(o, c.user)));
});
route('POST', 'social/provider/order/copyData', (c) => {
  const o = ownOrder(c.user, c.body.ticket);
  if (!o) return fail(500, 'no such order');
  return ok({ providerId: String(c.user.id), positionId: String(o.ticket), copiedCount: '0', closedCount: '0', copiedVolume: '0' });
});

// --- predictions
route('POST', 'predict/save', (c) => {
  const b = c.body;
  const s = findSymbol(b.productName);
  if (!s) return fail(500, 'unknown product');
  const predictPrice = num(b.predictPrice);
  if (!(predictPrice > 0)) return fail(500, 'predictPrice required');
  const expirationType = num(b.expirationType, 1) || 1;
  const validTime = num(b.validTime) > nowMs() ? num(b.validTime) : nowMs() + (PRED_EXPIRY[expirationType] || PRED_EXPIRY[1]);
  addPrediction(c.user, { productName: s.cfg.symbol, predictPrice, trend: num(b.trend), expirationType, createTime: nowMs(), validTime, marketPrice: num(b.marketPrice, bidOf(s)) });
  return ok(null);
});
function addPrediction(u, p) { u.predictions.push({ id: nextPredict++, status: PRED.MONITORING, ...p }); }
route('GET', 'predict/getPredicting', (c) => {
  const name = String(c.query.productName || '').toUpperCase();
  return ok((c.user ? c.user.predictions : []).filter(p => !ended(p) && (!name || p.productName === name)).map(predictionItem));
}, guest);
route('POST', 'predict/details', (c) => {
  const b = c.body, name = String(b.productName || '').toUpperCase();
  const page = Math.max(1, num(b.pageNum, 1)), size = Math.max(1, num(b.pageSize, 20));
  const st = num(b.status, 0);   // 0 all
  const list = c.user.predictions.filter(p => (!name || p.productName === name) && (!st || p.status === st)).sort((x, y) => y.createTime - x.createTime);
  return ok(list.slice((page - 1) * size, page * size).map(predictionItem));
});
route('GET', 'predict/delete', (c) => {
  const i = c.user.predictions.findIndex(p => String(p.id) === String(c.query.id));
  if (i < 0) return fail(500, 'no such prediction');
  c.user.predictions.splice(i, 1);
  return ok(null);
});
route('POST', 'predict/all/statistic', (c) => {
  const b = c.body, name = String(b.productName || '').toUpperCase();
  const from = num(b.createStartTime, 0), to = num(b.createEndTime, 0) || Infinity;
  const all = [...users.values()].flatMap(u => u.predictions);
  const mine = c.user.predictions.filter(p => ended(p) && (!name || p.productName === name) && p.createTime >= from && p.createTime <= to);
  const byDay = new Map();
  for (const p of mine) { const d = new Date(p.createTime); d.setUTCHours(0, 0, 0, 0); const k = d.getTime(); const e = byDay.get(k) || { right: 0, total: 0 }; e.total++; if (p.status === PRED.SUCCESS) e.right++; byDay.set(k, e); }
  const statisticList = [...byDay.entries()].sort((x, y) => x[0] - y[0]).map(([date, e]) => ({ date, accuracy: Math.round(e.right * 1000 / e.total) / 10, total: e.total }));   // accuracy in percent (PredictionPriceFragment)
  const byProduct = new Map();
  for (const p of all.filter(ended)) { const e = byProduct.get(p.productName) || { right: 0, total: 0 }; e.total++; if (p.status === PRED.SUCCESS) e.right++; byProduct.set(p.productName, e); }
  const topList = [...byProduct.entries()].map(([productName, e]) => ({ productName, accuracy: (e.right * 100 / e.total).toFixed(1) })).sort((x, y) => y.accuracy - x.accuracy).slice(0, 10);
  return ok({ statisticList, topList });
});
route('GET', 'predict/product/list', () => ok([...symbols.keys()]));
// the profit calculator (PredictionPriceInfoFragment): per finished prediction, the profit one lot would have made
// traded its way from the market price at saving to the price it ended at, in the account currency; the app sums
// them and multiplies by its lots
route('GET', 'predict/profit/calculate', (c) => ok(c.user.predictions.filter(ended).map(p => {
  const s = findSymbol(p.productName);
  const diff = p.trend === PRED.RISE ? p.endPrice - p.marketPrice : p.marketPrice - p.endPrice;
  return s ? toAccountCcy(s, diff * s.cfg.contractSize).toFixed(2) : '0.00';
})));
// ReleasePredictPortraitData: the user's finished predictions over the last 30 days, and their best products
route('GET', 'predict/getPredictPortrait', (c) => {
  const days = 30, from = nowMs() - days * 24 * 3600e3;
  const done = c.user.predictions.filter(p => ended(p) && p.createTime >= from);
  const rate = (l) => l.length ? (l.filter(p => p.status === PRED.SUCCESS).length * 100 / l.length).toFixed(1) : '0.0';
  const byProduct = new Map();
  for (const p of done) byProduct.set(p.productName, [...(byProduct.get(p.productName) || []), p]);
  const topList = [...byProduct.entries()].map(([productName, l]) => ({ productName, accuracy: rate(l) })).sort((x, y) => y.accuracy - x.accuracy).slice(0, 5);
  return ok({ statisticDays: String(days), predictProductNum: String(byProduct.size), predictSuccessRate: rate(done), statisticPeriod: `${new Date(from).toISOString().slice(0, 10)} - ${new Date().toISOString().slice(0, 10)}`, topList });
});

// --- community and uploads
route('POST', 'app/upload', (c) => {
  if (!c.parts) return fail(500, 'multipart body expected');
  const ids = [];
  for (const p of c.parts.filter(p => p.filename !== undefined)) {
    const id = nextFile++;
    files.set(String(id), { type: p.contentType || 'application/octet-stream', data: p.data, name: p.filename, userId: c.user.id });
    ids.push(id);
  }
  if (!ids.length) return fail(500, 'no file in the request');
  return ok(ids);
});
route('POST', 'community/addV2', (c) => {
  const b = c.body;
  if (!String(b.content || '').trim() && !(b.files || []).length) return fail(500, 'empty post');
  const fileIds = (Array.isArray(b.files) ? b.files : []).map(String);
  for (const f of fileIds) { const e = files.get(f); if (!e || e.userId !== c.user.id) return fail(500, 'unknown file ' + f); }
  const post = { id: String(nextPost++), userId: c.user.id, nickName: c.user.nickName, symbol: b.symbol || null, content: String(b.content || ''), files: fileIds.map(f => `https://${c.host}/files/${f}`), highlightReq: b.highlightReq || [], dynamicType: b.dynamicType ?? null, markerId: b.markerId ?? null, predictStatus: b.predictStatus ?? null, createTime: nowMs() };
  posts.push(post);
  return ok(null);
});
// --- messages (MessageApi, api.MessageService)
// one row per message kind, with the unread count and the latest message (MessageConversionBean)
function unreadByType(u) {
  return Object.values(NOTIFY).map((notifyType) => {
    const list = u.messages.filter(x => x.notifyType === notifyType);
    const last = list[list.length - 1];
    return { count: list.filter(x => !x.read).length, notifyType, content: last ? last.content : null, createTime: last ? last.createTime : 0 };
  });
}
route('GET', 'notify/num/list', (c) => ok(c.user ? unreadByType(c.user) : []), guest);
// unread announcements still valid (AnnouncementItemBean)
route('GET', 'notify/new/list', (c) => ok((c.user ? c.user.messages : []).filter(m => !m.read && m.notifyType === NOTIFY.ANNOUNCEMENT && (!m.validTime || m.validTime > nowMs())).map(m => ({ title: m.title, content: m.content, createTime: m.createTime, validTime: m.validTime || m.createTime, appEject: m.appEject, id: m.id, profile: m.content }))), guest);
route('POST', 'notify/type/single/read', (c) => {
  const t = num(c.body.notifyType ?? c.body.type, -1);
  let n = 0;
  for (const m of c.user.messages) if ((t < 0 || m.notifyType === t) && !m.read) { m.read = true; n++; }
  return ok(String(n));
});
// PushManager.reportPushMark {msgId, msgPushId}; MessageServiceImp.markAnnouncementRead {msgId}. A guest's tapped push
// (a guest binds its push token too) is noted for the device
route('POST', 'msg/push/mark', (c) => {
  const id = String(c.body.msgId ?? c.body.msgPushId ?? '');
  if (!c.user) { guestPushReads.set(c.device, [...(guestPushReads.get(c.device) || []), id]); return ok(id); }
  const m = c.user.messages.find(x => x.id === id);
  if (!m) return fail(500, 'no such message');
  m.read = true;
  return ok(m.id);
}, guest);
route('GET', 'msg/push/open', (c) => { c.user.pushOpen = num(c.query.type) === 0; return ok(null); });
route('GET', 'msg/push/{channel}/bind/token', (c) => {
  pushTokens.set(`${c.params.channel}|${c.device}`, { token: c.query.token, userId: c.user ? c.user.id : null });
  return ok('ok');
}, guest);
// MessageListViewModel: notifyType, pageNum (from 1), pageSize in the query; newest first (MessageListBean).
// A page of trade, assets, account or prediction messages counts as read once listed (the app marks only
// announcements itself, through msg/push/mark).
route('POST', 'notify/list', (c) => {
  const t = num(c.query.notifyType, -1), page = Math.max(1, num(c.query.pageNum, 1)), size = Math.max(1, num(c.query.pageSize, 20));
  const list = c.user.messages.filter(m => t < 0 || m.notifyType === t).slice().reverse().slice((page - 1) * size, page * size);
  const out = list.map(m => ({ id: m.id, title: m.title, content: m.content, createTime: m.createTime, readStatus: m.read ? 1 : 0, notifyType: m.notifyType, contentType: 1, msgStatus: m.status, account: m.account, serverId: m.account ? ACC.serverId : null }));
  for (const m of list) if (m.notifyType !== NOTIFY.ANNOUNCEMENT) m.read = true;
  return ok(out);
});
// one message {notifyType, messageId}, or every message of a kind {notifyType}
route('POST', 'notify/delete', (c) => {
  const t = num(c.body.notifyType, -1);
  const id = c.body.messageId != null ? String(c.body.messageId) : null;
  if (id === null && t < 0) return fail(500, 'notifyType or messageId required');
  const before = c.user.messages.length;
  c.user.messages = c.user.messages.filter(m => !(id !== null ? m.id === id : m.notifyType === t));
  if (id !== null && before === c.user.messages.length) return fail(500, 'no such message');
  return ok(String(before - c.user.messages.length));
});
// for a run (README, e.g. `flutter method asyncRequest` GET stub/notify): a user-notify to the caller of the kind that
// NotifyDispatcher shows as its confirm popup (msgType 6, type 6, subType 601), with the asked content and routeCode
route('GET', 'stub/notify', (c) => {
  const id = String(nextMsg++), content = c.query.content || '';
  notifyUser(c.user.id, 'user-notify', JSON.stringify({ title: c.query.title || '', content, msgId: id, msgPushId: id, account: c.user.currentAccount,
    serverId: ACC.serverId, type: 6, subType: 601, msgType: 6, routeCode: c.query.routeCode || null, profile: content, data: null }));
  return ok(id);
});

// ---------------------------------------------------------------- HTTP plumbing
const PNG_1PX = Buffer.from('iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==', 'base64');

function parseMultipart(buf, contentType) {
  const m = /boundary=(?:"([^"]+)"|([^;]+))/i.exec(contentType || '');
  if (!m) return null;
  const boundary = Buffer.from('--' + (m[1] || m[2]));
  const parts = [];
  let pos = buf.indexOf(boundary);
  while (pos >= 0) {
    const start = pos + boundary.length;
    if (buf.slice(start, start + 2).toString() === '--') break;
    const next = buf.indexOf(boundary, start);
    if (next < 0) break;
    const chunk = buf.slice(start + 2, next - 2);          // skip CRLF after boundary, before next
    const sep = chunk.indexOf('\r\n\r\n');
    const head = chunk.slice(0, sep).toString('utf8');
    const data = chunk.slice(sep + 4);
    const name = /name="([^"]*)"/i.exec(head);
    const filename = /filename="([^"]*)"/i.exec(head);
    const ct = /content-type:\s*([^\r\n]+)/i.exec(head);
    parts.push({ name: name && name[1], filename: filename ? filename[1] : undefined, contentType: ct && ct[1].trim(), data });
    pos = next;
  }
  return parts;
}

function send(res, status, body, type = 'application/json; charset=utf-8') {
  const data = Buffer.isBuffer(body) ? body : Buffer.from(typeof body === 'string' ? body : JSON.stringify(body));
  res.writeHead(status, { 'Content-Type': type, 'Content-Length': data.length });
  res.end(data);
}

function handle(req, res) {
  const url = new URL(req.url, 'https://' + (req.headers.host || 'localhost'));
  const p = url.pathname;
  const chunks = [];
  req.on('data', (d) => chunks.push(d));
  req.on('end', () => {
    try {
      if (p === '/' && req.method === 'GET') { log(req.method, (req.headers.host || '') + p, 200); return send(res, 200, 'ok', 'text/plain'); } // the network check's sites (data.json hosts)
      if (p === '/check') { log(req.method, (req.headers.host || '') + p, 200); return send(res, 200, 'ok', 'text/plain'); } // a domain probe
      // the public-address lookup (AliyunLogUploader.fetchPublicIp, data.json hosts): the caller's address
      if (p === '/ip') return send(res, 200, String(req.socket.remoteAddress).replace(/^::ffff:/, '') + '\n', 'text/plain');
      // Microsoft Graph's signed-in user (SSOUtils.callGraphAPI, data.json hosts): the one that the bearer token names
      if (p === '/v1.0/me') {
        const upn = (claims(String(req.headers.authorization || '').replace(/^Bearer\s+/i, '')) || {}).upn;
        log(req.method, (req.headers.host || '') + p, upn ? 200 : 401);
        return upn ? send(res, 200, { userPrincipalName: upn, mail: upn }) : send(res, 401, { error: { code: 'InvalidAuthenticationToken' } });
      }
      if (p === '/stub/sms') {
        const key = url.searchParams.get('email') ? url.searchParams.get('email').toLowerCase() : `${areaOf(url.searchParams.get('areaCode'))}|${url.searchParams.get('mobile') || ''}`;
        const e = codes.get(key);
        return e ? send(res, 200, { code: e.code, type: e.type, sent: e.sent || null }) : send(res, 404, { code: null });
      }
      if (p.startsWith('/files/')) {
        const id = p.slice('/files/'.length);
        const f = files.get(id);
        if (f) return send(res, 200, f.data, f.type);
        if (/^app-[\w.]+\.apk$/.test(id) && id === apkFile(APP_VERSION).name) return send(res, 200, apkFile(APP_VERSION).data, 'application/vnd.android.package-archive');
        // an ad's picture: its placeholder in ads/ (one solid colour a kind), else (and a symbol's icon) a plain pixel
        const adPng = id.startsWith('ad/') && path.join(__dirname, 'ads', path.basename(id));
        if (adPng && fs.existsSync(adPng)) return send(res, 200, fs.readFileSync(adPng), 'image/png');
        if (/^(ad|face|symbol)\//.test(id)) return send(res, 200, PNG_1PX, 'image/png');
        return send(res, 404, 'not found', 'text/plain');
      }
      // routes under /safe/app/ are named without it; the few paths the app asks from the host's root start with '/'
      const sub = p.startsWith('/safe/app/') ? p.slice('/safe/app/'.length) : p;
      const raw = Buffer.concat(chunks);
      const ctype = req.headers['content-type'] || '';
      let body = {}, parts = null;
      if (/multipart\/form-data/i.test(ctype)) parts = parseMultipart(raw, ctype);
      else if (raw.length) { try { body = JSON.parse(raw.toString('utf8')); } catch (e) { return send(res, 200, fail(400, 'body is not JSON')); } }
      if (body === null || typeof body !== 'object') body = {};
      const query = Object.fromEntries(url.searchParams.entries());
      const token = String(req.headers.authorization || '').replace(/^Bearer\s+/i, '');
      const uid = tokens.get(token);
      const user = uid ? users.get(uid) : null;
      for (const r of routes) {
        if (r.method !== req.method) continue;
        const m = r.re.exec(sub);
        if (!m) continue;
        if (r.auth && !user) return send(res, 200, fail(20006, 'not logged in or token expired'));
        const params = {};
        r.keys.forEach((k, i) => { params[k] = decodeURIComponent(m[i + 1]); });
        const out = r.handler({ req, body, parts, query, params, headers: req.headers, user, token, host: req.headers.host || 'relay.primary.example', device: req.headers['device-id'] || '' });
        log(req.method, p, out.code);
        return send(res, 200, out);
      }
      log(req.method, p, 404);
      return send(res, 404, fail(404, 'no such path'));
    } catch (e) {
      console.error(e);
      return send(res, 500, fail(500, String(e.message || e)));
    }
  });
}

// ---------------------------------------------------------------- start
// users that data.json `users` names (e-mail + password log-in), with their accounts; the first is the current one
// (createdDaysAgo: an older demo account, expired past accounts.demoValidDays), and their earlier predictions (made
// hoursAgo at the price then, for validHours; the first tick scores the ended ones from the bars)
function seedUsers() {
  for (const d of DATA.users || []) {
    const u = createUser({ email: d.email, areaCode: d.areaCode, mobile: d.mobile, source: 'app', sales: d.sales });
    u.pw = hashPw(d.password, u.salt);
    (d.accounts || []).forEach((x, i) => {
      const a = i === 0 ? currentAccount(u) : createAccount(u, !!x.live);
      a.created = nowMs() - num(x.createdDaysAgo) * 24 * 3600e3;
      if (x.balance) a.balance = num(x.balance);
    });
    for (const x of d.predictions || []) {
      const s = findSymbol(x.symbol), at = nowMs() - num(x.hoursAgo) * 3600e3, price = priceAt(s, at);
      addPrediction(u, { productName: s.cfg.symbol, predictPrice: price, trend: x.trend, expirationType: 1, createTime: at, validTime: at + num(x.validHours, 24) * 3600e3, marketPrice: price });
    }
  }
}

function start() {
  seedUsers();
  const tls = { pfx: fs.readFileSync(path.join(RUN, 'server.p12')), passphrase: process.env.STUB_STORE_PASS || 'changeit' };
  const server = https.createServer(tls, handle);
  const onConnection = (so) => {
    const token = String(so.handshake.headers.authorization || so.handshake.auth?.token || so.handshake.query.token || '');
    so.data.userId = tokens.get(token) || null;
    so.data.symbols = new Set();
    sockets.add(so);
    log('socket connect', so.id, 'user', so.data.userId, so.nsp.server.opts.path);
    so.emit('dc-status', '1');
    so.emit('symbol_open_close', JSON.stringify([...symbols.keys()]));
    so.on('app-sub-symbol', (list) => {
      so.data.symbols = new Set(String(list || '').split(',').map(x => x.trim().toUpperCase()).filter(x => symbols.has(x)));
      log('socket sub', so.id, [...so.data.symbols].join(','));
    });
    so.on('business-service', () => {
      so.data.business = true;
      // a token that logged in after the socket was built: refresh from the latest handshake header
      if (!so.data.userId) so.data.userId = tokens.get(token) || null;
      // after an account switch (AccountListDialog subscribes again) the new account's order lists are pushed
      const u = users.get(so.data.userId), a = u && currentAccount(u);
      if (a && so.data.account && so.data.account !== a.account) for (const v of ['1', '0']) so.emit('order-update', v, () => {});
      so.data.account = a ? a.account : null;
    });
    so.on('disconnect', () => sockets.delete(so));
  };
  for (const p of ['/socket.io', '/safe/socket.io']) {
    const io = new Server(server, { path: p, transports: ['websocket', 'polling'], destroyUpgrade: false, serveClient: false, allowEIO3: true });
    io.on('connection', onConnection);
  }
  setInterval(tick, TICK_MS).unref();
  server.listen(PORT, HOST, () => log(`broker stand-in on https://${HOST}:${PORT} (REST /safe/app/, Socket.IO /socket.io and /safe/socket.io)`));
  const stop = () => { server.close(); process.exit(0); };
  process.on('SIGTERM', stop); process.on('SIGINT', stop);
  // keep the event loop alive (the tick timer is unref'd)
  setInterval(() => {}, 1 << 30);
}

if (require.main === module) start();
module.exports = { routes, start };

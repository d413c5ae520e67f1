#!/usr/bin/env python3
"""Stand-in for the app's back end, which cannot be had here.

It answers the endpoints in unnamed.ApiConfig on this machine from what it is sent and what it
holds. What it holds comes from the app (accounts, codes, orders) or from a test's own call to
/admin/hold/<Endpoint>/<key> (PUT, JSON body): the order, channel, message, customer-service,
splash, file and upgrade records that the back end would keep for a package. It is a sign-in and
billing service, so it stays plain: an order is unpaid unless a test's own call to
/admin/paid/<prepayid> marks it paid. /admin/code/<username> reads the last code sent to a user,
/admin/orders the orders made so far.

Run: python3 stubs/backend/server.py CERT KEY [port]   (HTTPS on port 443 by default, with the
certificate and key in the PEM files CERT and KEY; ApiConfig's host api.service.example is pointed
at this machine by a hosts entry, and the tests trust the certificate, see .ci/run)
"""
import json
import secrets
import ssl
import sys
import threading
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlparse

lock = threading.Lock()
held = {}       # (endpoint, key) -> record
codes = {}      # username -> code
accounts = {}   # uid -> {"username", "token", "orderinfo"}
orders = {}     # prepayid -> {"packagename", "uid", "type", "paid"}

# endpoint -> the request fields that pick the held record
HELD_BY = {
    "ChannelInfoNew": ("packagename",), "GetChannelMsgeInfo": ("packagename",),
    "GetKfInfo": ("packagename",), "GetNewSplashAD": ("packagename",),
    "NewOrderInfoV2": ("packagename",), "Upgrade": ("packagename",),
    "GetOtherfile": ("packagename", "type"), "GetWxOtherfile": ("packagename", "type"),
}


def key_of(endpoint, fields):
    return "/".join(str(fields.get(name, "")) for name in HELD_BY[endpoint])


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"  # answers a client's "Expect: 100-continue" at once

    def answer(self, code, body):
        data = body if isinstance(body, bytes) else json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        raw = self.rfile.read(length) if length else b""
        try:
            return json.loads(raw or b"{}")
        except ValueError:
            return {}

    def do_GET(self):
        url = urlparse(self.path)
        fields = {k: v[0] for k, v in parse_qs(url.query).items()}
        self.route(url.path, fields)

    def do_POST(self):
        self.route(urlparse(self.path).path, self.body())

    def do_PUT(self):
        parts = urlparse(self.path).path.strip("/").split("/")
        if parts[:2] == ["admin", "hold"] and len(parts) >= 3 and parts[2] in HELD_BY:
            with lock:
                held[(parts[2], "/".join(parts[3:]))] = self.body()
            return self.answer(200, {"state": 0})
        if parts[:2] == ["admin", "paid"] and len(parts) == 3:
            with lock:
                order = orders.get(parts[2])
                if order is None:
                    return self.answer(404, {"state": 1})
                order["paid"] = True
                order["orderinfo"] = self.body()
            return self.answer(200, {"state": 0})
        self.answer(404, {"state": 1})

    def route(self, path, fields):
        parts = path.strip("/").split("/")
        if parts[:2] == ["admin", "code"] and len(parts) == 3:
            with lock:
                code = codes.get(unquote(parts[2]))
            return self.answer(200 if code else 404, {"code": code})
        if parts[:2] == ["admin", "orders"]:
            with lock:
                return self.answer(200, list(orders))
        name = parts[-1]
        with lock:
            handler = getattr(self, "on_" + name, None)
            if handler:
                return handler(fields)
            if name in HELD_BY:
                record = held.get((name, key_of(name, fields)))
                if record is None:
                    return self.answer(404, {"state": 1, "status": 1})
                if isinstance(record, str):
                    return self.answer(200, record.encode())
                return self.answer(200, record)
        self.answer(404, {"state": 1})

    def on_GetVerificationCode(self, fields):
        username = fields.get("username") or ""
        if not username:
            return self.answer(200, {"state": 1, "msg": "username"})
        codes[username] = "%06d" % secrets.randbelow(1000000)
        self.answer(200, {"state": 0})

    def on_login(self, fields):
        username = fields.get("username") or ""
        if not username or codes.get(username) != fields.get("mcode"):
            return self.answer(200, {"state": 1, "msg": "mcode"})
        del codes[username]
        uid = next((u for u, a in accounts.items() if a["username"] == username), None) or secrets.token_hex(8)
        account = accounts.setdefault(uid, {"username": username, "orderinfo": None})
        account["token"] = secrets.token_hex(16)
        self.answer(200, {"state": 0, "uid": uid, "token": account["token"], "username": username,
                          "orderinfo": account["orderinfo"]})

    def signed_in(self, fields):
        account = accounts.get(fields.get("uid") or "")
        return account if account and account.get("token") and account["token"] == fields.get("token") else None

    def on_Userlogout(self, fields):
        account = self.signed_in(fields)
        if account is None:
            return self.answer(200, {"state": 1, "msg": "token"})
        account["token"] = None
        self.answer(200, {"state": 0, "msg": ""})

    def on_NewOrderInfoAppUserV2(self, fields):
        account = self.signed_in(fields)
        if account is None:
            return self.answer(200, {"status": 1, "islogin": 1})
        order = account["orderinfo"] or held.get(("NewOrderInfoV2", key_of("NewOrderInfoV2", fields)))
        if order is None:
            return self.answer(404, {"status": 1})
        self.answer(200, order)

    def on_NewSaveOrderV2(self, fields):
        prepayid = secrets.token_hex(12)
        orders[prepayid] = {"packagename": fields.get("packagename"), "uid": fields.get("uid"),
                            "type": fields.get("type"), "paid": False}
        self.answer(200, {"state": 0, "prepayid": prepayid, "noncestr": secrets.token_hex(8),
                          "timestamp": str(int(time.time())), "package": "Sign=WXPay"})

    def on_IspayV2(self, fields):
        order = orders.get(fields.get("prepayId") or "")
        if order is None:
            return self.answer(200, {"state": 1, "ispay": 0})
        if not order["paid"]:
            return self.answer(200, {"state": 0, "ispay": 0})
        account = accounts.get(order.get("uid") or "")
        if account is not None:
            account["orderinfo"] = order["orderinfo"]
        self.answer(200, {"state": 0, "ispay": 1, "orderinfo": order["orderinfo"]})

    def log_message(self, fmt, *args):
        sys.stderr.write("backend: " + fmt % args + "\n")


if __name__ == "__main__":
    port = int(sys.argv[3]) if len(sys.argv) > 3 else 443
    server = ThreadingHTTPServer(("0.0.0.0", port), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(sys.argv[1], sys.argv[2])
    server.socket = context.wrap_socket(server.socket, server_side=True)
    server.serve_forever()

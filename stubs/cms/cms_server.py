#!/usr/bin/env python3
"""Stand-in for the CMS server the app talks to: issues master tokens, serves init, settings,
categories, tags, pages and posts from cms_data.json, and logs user tokens out.
Usage: cms_server.py [port]  (default 8089)"""
import json, os, sys, uuid
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import urlsplit, parse_qs

DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "cms_data.json")))
MASTER_TOKENS = set()
USER_TOKENS = set(DATA["user_tokens"])


class Handler(BaseHTTPRequestHandler):
    def send(self, code, body):
        data = json.dumps(body).encode()
        self.send_response(code)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def token(self):
        return self.headers.get("Authorization", "").removeprefix("Bearer ")

    def do_POST(self):
        self.rfile.read(int(self.headers.get("Content-Length") or 0))
        path = urlsplit(self.path).path
        if path == "/api/token":
            token = uuid.uuid4().hex
            MASTER_TOKENS.add(token)
            self.send(200, {"access_token": token})
        elif path == "/api/logout":
            if self.token() in USER_TOKENS:
                USER_TOKENS.discard(self.token())
                self.send(200, {"message": "Logged out successfully."})
            else:
                self.send(401, {"message": "Unauthenticated."})
        else:
            self.send(404, {"message": "Not found."})

    def do_GET(self):
        url = urlsplit(self.path)
        parts = url.path.strip("/").split("/")
        if len(parts) == 3 and parts[1] in ("pages", "posts"):
            slug = parse_qs(url.query).get("slug", [""])[0]
            found = [p for p in DATA[parts[1]] if p["id"] == parts[2] and slug in ("", p["slug"])]
            return self.send(200, found[0]) if found else self.send(404, {"message": "Not found."})
        if self.token() not in MASTER_TOKENS:
            return self.send(419, {"message": "Unauthenticated. Invalid Master token."})
        settings = DATA["settings"]
        answers = {
            "/api/init": {"_id": settings["_id"], "init_updated_at": settings["init_updated_at"]},
            "/api/settings": settings,
            "/api/pages": DATA["pages"],
            "/api/categories": DATA["categories"],
            "/api/tags": DATA["tags"],
        }
        if url.path in answers:
            self.send(200, answers[url.path])
        else:
            self.send(404, {"message": "Not found."})


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()

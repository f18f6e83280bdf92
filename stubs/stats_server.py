#!/usr/bin/env python3
# Stand-in for the stats server that "Send stats" posts to (StatsURL in strings.txt). A POST to
# /stats appends its mmdataN headers to a file and answers 200; other paths answer 404.
# Arguments: [port] [file], by default 8765 and stats.txt
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer

PORT = int(sys.argv[1]) if len(sys.argv) > 1 else 8765
FILE = sys.argv[2] if len(sys.argv) > 2 else "stats.txt"


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        if self.path != "/stats":
            return self.send_error(404)
        with open(FILE, "a") as out:
            for name, value in self.headers.items():
                if name.lower().startswith("mmdata"):
                    out.write(name + ": " + value + "\n")
        self.send_response(200)
        self.end_headers()


HTTPServer(("localhost", PORT), Handler).serve_forever()

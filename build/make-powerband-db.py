#!/usr/bin/env python3
"""Remakes src/main/assets/database/powerband-compressed.zip from powerband.sql beside it: runs the
SQL into a new powerband.db and zips it as the archive's one entry (fixed date, so the same SQL
gives the same archive). Usage: python3 build/make-powerband-db.py"""
import os, sqlite3, tempfile, zipfile

folder = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets', 'database')
with tempfile.TemporaryDirectory() as tmp:
    db = os.path.join(tmp, 'powerband.db')
    connection = sqlite3.connect(db)
    connection.executescript(open(os.path.join(folder, 'powerband.sql')).read())
    connection.commit()
    connection.execute('VACUUM')
    connection.close()
    entry = zipfile.ZipInfo('powerband.db', date_time=(1980, 1, 1, 0, 0, 0))
    entry.compress_type = zipfile.ZIP_DEFLATED
    with zipfile.ZipFile(os.path.join(folder, 'powerband-compressed.zip'), 'w') as archive:
        archive.writestr(entry, open(db, 'rb').read())

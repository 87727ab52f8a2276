#!/usr/bin/env python3
"""Writes src/main/assets/default_dice.db, the dice database the app starts from (run from the
project's root): dice_table exactly as DiceDatabase_Impl creates it, user_version 1, and the
standard dice d4, d6, d8, d10, d12, d20 and d100 (id = number of sides, sides as the JSON list
[1,...,N] that Gson writes). Room checks the table's schema on first open and then stores its
identity hash itself, so no room_master_table is needed.
"""
import json, os, sqlite3

PATH = os.path.join('src', 'main', 'assets', 'default_dice.db')
os.makedirs(os.path.dirname(PATH), exist_ok=True)
if os.path.exists(PATH):
    os.remove(PATH)
db = sqlite3.connect(PATH)
db.execute("CREATE TABLE IF NOT EXISTS `dice_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `sides` TEXT NOT NULL, `standardDice` INTEGER NOT NULL, `imageName` TEXT)")
for n in (4, 6, 8, 10, 12, 20, 100):
    db.execute("INSERT INTO dice_table (id, name, sides, standardDice, imageName) VALUES (?, ?, ?, 1, NULL)",
               (n, 'd%d' % n, json.dumps(list(range(1, n + 1)), separators=(',', ':'))))
db.execute('PRAGMA user_version = 1')
db.commit()
db.execute('VACUUM')
db.close()

-- Source of powerband-compressed.zip (made by build/make-powerband-db.py): the tables of
-- PBESQLConstants with a small synthetic data set. Makes, models, WMIs and codes are invented.
-- A squish_vin row's vin is VIN positions 1-8 and 10-11 (no check digit); position 10 is the
-- model year code. Sample VINs with valid check digits:
--   1ZARS5H27LA104518  2020 Alder Ridge, Sport, Hatchback 5D
--   2ZBLL4U39MB200731  2021 Birch Lumen, Limited, SUV 4D
--   3ZCHT4U4XNC300112  2022 Cedar Harbor, Touring, SUV 4D

CREATE TABLE a_code (id INTEGER PRIMARY KEY, name varchar(255) NOT NULL UNIQUE);
CREATE TABLE transmission (id INTEGER PRIMARY KEY, name varchar(255) NOT NULL UNIQUE, speeds int NOT NULL, type varchar(255) NOT NULL);
CREATE TABLE equipment (id INTEGER PRIMARY KEY, name varchar(255) NOT NULL UNIQUE);
CREATE TABLE a_code_transmission (a_code_id INTEGER NOT NULL, transmission_id INTEGER NOT NULL, PRIMARY KEY(a_code_id, transmission_id), CONSTRAINT a_code_transmission_ibfk_1 FOREIGN KEY (a_code_id) REFERENCES a_code (id), CONSTRAINT a_code_transmission_ibfk_2 FOREIGN KEY (transmission_id) REFERENCES transmission (id));
CREATE TABLE a_code_equipment (a_code_id INTEGER NOT NULL, equipment_id INTEGER NOT NULL, PRIMARY KEY(a_code_id, equipment_id), CONSTRAINT a_code_equipment_ibfk_1 FOREIGN KEY (a_code_id) REFERENCES a_code (id), CONSTRAINT a_code_equipment_ibfk_2 FOREIGN KEY (equipment_id) REFERENCES equipment (id));
CREATE TABLE make (id INTEGER PRIMARY KEY, name varchar(255) NOT NULL UNIQUE);
CREATE TABLE model (id INTEGER PRIMARY KEY, name varchar(255) NOT NULL, year int NOT NULL, make_id int NOT NULL, UNIQUE (name, year, make_id), CONSTRAINT model_ibfk_1 FOREIGN KEY (make_id) REFERENCES make (id));
CREATE TABLE trim (id INTEGER PRIMARY KEY, name varchar(255) NOT NULL UNIQUE);
CREATE TABLE style (id INTEGER PRIMARY KEY, name varchar(255) NOT NULL, trim_id int NOT NULL, UNIQUE (name, trim_id), CONSTRAINT style_ibfk_1 FOREIGN KEY (trim_id) REFERENCES trim (id));
CREATE TABLE fuel (id INTEGER PRIMARY KEY, name varchar(255) UNIQUE, abbreviation varchar(15) NOT NULL UNIQUE);
CREATE TABLE squish_vin (id INTEGER PRIMARY KEY, vin varchar(255) NOT NULL, a_code_id int NOT NULL, model_id int NOT NULL, style_id int NOT NULL, fuel_id int NOT NULL, UNIQUE (vin, a_code_id),  CONSTRAINT squish_vin_ibfk_1 FOREIGN KEY (a_code_id) REFERENCES a_code (id), CONSTRAINT squish_vin_ibfk_2 FOREIGN KEY (style_id) REFERENCES style (id), CONSTRAINT squish_vin_ibfk_3 FOREIGN KEY (fuel_id) REFERENCES fuel (id), CONSTRAINT squish_vin_ibfk_4 FOREIGN KEY (model_id) REFERENCES model (id));
CREATE TABLE vindecode_update_info (id INTEGER PRIMARY KEY, year int NOT NULL UNIQUE, dt_last_updated integer(4) NOT NULL DEFAULT (strftime('%s','now')));

INSERT INTO make VALUES (1, 'Alder'), (2, 'Birch'), (3, 'Cedar');
INSERT INTO model VALUES
  (1, 'Ridge', 2020, 1), (2, 'Vale', 2020, 1), (3, 'Ridge', 2021, 1),
  (4, 'Lumen', 2021, 2), (5, 'Strata', 2021, 2),
  (6, 'Harbor', 2022, 3), (7, 'Summit', 2022, 3);
INSERT INTO trim VALUES (1, 'Base'), (2, 'Sport'), (3, 'Touring'), (4, 'Limited');
INSERT INTO style VALUES
  (1, 'Sedan 4D', 1), (2, 'Sedan 4D', 2), (3, 'Hatchback 5D', 2), (4, 'Wagon 5D', 3),
  (5, 'SUV 4D', 1), (6, 'SUV 4D', 3), (7, 'SUV 4D', 4),
  (8, 'Pickup Crew Cab', 1), (9, 'Pickup Crew Cab', 4), (10, 'Sedan 4D', 4);
INSERT INTO fuel VALUES (1, 'Gasoline', 'GAS'), (2, 'Diesel', 'DSL'), (3, 'Hybrid', 'HYB'), (4, 'Electric', 'ELE');
-- speeds 0: any transmission of that type
INSERT INTO transmission VALUES
  (1, 'Automatic', 0, 'Automatic'), (2, 'Manual', 0, 'Manual'),
  (3, '6-Speed Automatic', 6, 'Automatic'), (4, '8-Speed Automatic', 8, 'Automatic'),
  (5, '10-Speed Automatic', 10, 'Automatic'), (6, '6-Speed Manual', 6, 'Manual'),
  (7, '1-Speed Direct Drive', 1, 'Direct Drive');
INSERT INTO equipment VALUES
  (1, 'Air Conditioning'), (2, 'Alloy Wheels'), (3, 'Backup Camera'), (4, 'Bluetooth'),
  (5, 'Heated Seats'), (6, 'Leather Seats'), (7, 'Navigation System'), (8, 'Sunroof'),
  (9, 'Tow Package');
INSERT INTO a_code VALUES
  (1, 'ALR20B1'), (2, 'ALR20S1'), (3, 'ALR20S2'), (4, 'ALV20T1'), (5, 'ALR21B1'),
  (6, 'BIL21B1'), (7, 'BIL21L1'), (8, 'BIS21B1'), (9, 'BIS21L1'),
  (10, 'CEH22T1'), (11, 'CES22S1'), (12, 'CES22L1');
INSERT INTO a_code_transmission VALUES
  (1, 3), (2, 3), (2, 6), (3, 6), (4, 4), (5, 4),
  (6, 4), (7, 4), (8, 5), (9, 5),
  (10, 7), (11, 4), (12, 4);
INSERT INTO a_code_equipment VALUES
  (1, 1), (1, 4),
  (2, 1), (2, 2), (2, 4),
  (3, 1), (3, 2), (3, 3), (3, 4),
  (4, 1), (4, 3), (4, 4), (4, 8),
  (5, 1), (5, 3), (5, 4),
  (6, 1), (6, 3), (6, 4),
  (7, 1), (7, 3), (7, 5), (7, 6), (7, 7), (7, 8),
  (8, 1), (8, 9),
  (9, 1), (9, 3), (9, 5), (9, 6), (9, 9),
  (10, 1), (10, 3), (10, 7),
  (11, 1), (11, 2), (11, 4),
  (12, 1), (12, 5), (12, 6), (12, 7), (12, 8);
-- (id, vin, a_code_id, model_id, style_id, fuel_id)
INSERT INTO squish_vin VALUES
  (1, '1ZARB4S1LA', 1, 1, 1, 1), (2, '1ZARS4S2LA', 2, 1, 2, 1), (3, '1ZARS5H2LA', 3, 1, 3, 1),
  (4, '1ZAVT5W3LA', 4, 2, 4, 3), (5, '1ZARB4S1MA', 5, 3, 1, 1),
  (6, '2ZBLB4U1MB', 6, 4, 5, 1), (7, '2ZBLL4U3MB', 7, 4, 7, 3),
  (8, '2ZBSB4P2MB', 8, 5, 8, 2), (9, '2ZBSL4P2MB', 9, 5, 9, 2),
  (10, '3ZCHT4U4NC', 10, 6, 6, 4), (11, '3ZCSS4S1NC', 11, 7, 2, 1), (12, '3ZCSL4S1NC', 12, 7, 10, 1);
INSERT INTO vindecode_update_info VALUES (1, 2020, 1700000000), (2, 2021, 1700000000), (3, 2022, 1700000000);

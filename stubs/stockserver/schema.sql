-- Stand-in for the app's PHP endpoint and its SQL Server database: the tables the app's SQL names (no rows).
-- Run by StockServer (H2, MSSQLServer mode, IGNORECASE) when a database is new. Statements end with a semicolon.

-- products: procod numeric key (procod > 0, = <number>), proart article code, procba barcode, protal size,
-- proprv supplier code (maeprv.prvcod), prorub category code (maerub.rubcod), propic photo file name
CREATE TABLE IF NOT EXISTS maepro (
  procod INT NOT NULL PRIMARY KEY,
  proart VARCHAR(30),
  prodes VARCHAR(100),
  protal VARCHAR(30),
  procba VARCHAR(50),
  proprv INT,
  prorub INT,
  propic VARCHAR(255)
);

-- suppliers and categories
CREATE TABLE IF NOT EXISTS maeprv (prvcod INT NOT NULL PRIMARY KEY, prvnom VARCHAR(100));
CREATE TABLE IF NOT EXISTS maerub (rubcod INT NOT NULL PRIMARY KEY, rubnom VARCHAR(100), rubreg INT);

-- branches: succod is the branch number N that names maestk_NNN
CREATE TABLE IF NOT EXISTS maesuc (succod INT NOT NULL PRIMARY KEY, sucnom VARCHAR(100));

-- organisation parameters: venlis (row parcod = 1) is the N of the price list maelpv_N in use
CREATE TABLE IF NOT EXISTS parametros (parcod INT NOT NULL PRIMARY KEY, venlis INT);

-- price lists maelpv_N (N = parametros.venlis): lpvpro = maepro.procod, lpvpun unit price
CREATE TABLE IF NOT EXISTS maelpv_1 (lpvpro INT NOT NULL PRIMARY KEY, lpvpun DECIMAL(14,2));
CREATE TABLE IF NOT EXISTS maelpv_2 (lpvpro INT NOT NULL PRIMARY KEY, lpvpun DECIMAL(14,2));
CREATE TABLE IF NOT EXISTS maelpv_3 (lpvpro INT NOT NULL PRIMARY KEY, lpvpun DECIMAL(14,2));
CREATE TABLE IF NOT EXISTS maelpv_4 (lpvpro INT NOT NULL PRIMARY KEY, lpvpun DECIMAL(14,2));
CREATE TABLE IF NOT EXISTS maelpv_5 (lpvpro INT NOT NULL PRIMARY KEY, lpvpun DECIMAL(14,2));

-- stock per branch maestk_NNN (NNN = branch number zero-padded to 3 digits): stkpro = maepro.procod,
-- stktal holds two right-aligned 10-character integers (chars 1-10 and 11-20) that the app adds up with
-- CONVERT(int, SUBSTRING(...)). Write all 20 characters: H2 rejects CONVERT(int, '') where SQL Server gives 0.
CREATE TABLE IF NOT EXISTS maestk_001 (stkpro INT NOT NULL PRIMARY KEY, stktal VARCHAR(200));
CREATE TABLE IF NOT EXISTS maestk_002 (stkpro INT NOT NULL PRIMARY KEY, stktal VARCHAR(200));
CREATE TABLE IF NOT EXISTS maestk_003 (stkpro INT NOT NULL PRIMARY KEY, stktal VARCHAR(200));
CREATE TABLE IF NOT EXISTS maestk_004 (stkpro INT NOT NULL PRIMARY KEY, stktal VARCHAR(200));
CREATE TABLE IF NOT EXISTS maestk_005 (stkpro INT NOT NULL PRIMARY KEY, stktal VARCHAR(200));

-- orders written by the app: all text (pedsuc is sent quoted, pedfec dd/MM/yyyy, pedhor HH:mm)
CREATE TABLE IF NOT EXISTS movped (
  pedart VARCHAR(30),
  peddes VARCHAR(100),
  pedtal VARCHAR(30),
  pedsuc VARCHAR(10),
  pedfec VARCHAR(10),
  pedhor VARCHAR(8)
);

-- key/value scratch table: ('Notificacion', 'Y', branch) flags, ('Ruta fotos', folder, 0) the photo folder
CREATE TABLE IF NOT EXISTS movtemp (tmpkey VARCHAR(50), tmpdet VARCHAR(255), tmpusr INT);

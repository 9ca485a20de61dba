R = src/main/java/com/sellerex/books25118/R.java
FRAMEWORK_RES = /usr/share/android-framework-res/framework-res.apk

all:
	mkdir -p target/classes
	javac -d target/classes $(R)
	awk '/class/ {t = $$5} / int / {sub(";", "", $$6); print "com.sellerex.books25118:" t "/" $$4 " = " $$6}' $(R) >target/ids.txt
	aapt2 compile --dir src/main/res -o target/res.zip
	aapt2 link --manifest src/main/AndroidManifest.xml -I $(FRAMEWORK_RES) --min-sdk-version 24 --stable-ids target/ids.txt -o target/app.ap_ target/res.zip

test: all
	aapt2 dump resources target/app.ap_ | awk 'NR == FNR {sub(".*:", "", $$1); want[$$1 " " $$3]; next} \
		$$1 == "resource" {k = $$3 " " $$2; if (k in want) {p++; delete want[k]} else {f++; print "not in R: " k}} \
		END {for (k in want) {f++; print "missing: " k}; print p + 0 " passed, " f + 0 " failed"; exit f > 0}' target/ids.txt -

.PHONY: all test

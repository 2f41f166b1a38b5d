/* Stand-in for the iconv library that ZBar's native scanner is built with: the app loads it by
   name before scanning, and the scanning itself is done in Java here (net.sourceforge.zbar hands
   on to zxing), so the library holds nothing. The build compiles it into target/native. */

#!/bin/sh
# Installs what the build needs beside Maven and a JDK: Debian's aapt and the framework resources
# it links against, and unzip.
set -e
if [ ! -x /usr/bin/aapt ] || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
    SUDO=""; [ "$(id -u)" = 0 ] || SUDO=sudo
    $SUDO apt-get update -q
    $SUDO apt-get install -y -q aapt android-framework-res unzip
fi

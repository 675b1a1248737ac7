#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after
# maven-dependency-plugin has copied the AARs into target/aars (main) and
# target/test-aars (test/provided scope).
# 1. unpacks each AAR (jetifying any non-androidx AAR that still uses android.support),
# 2. puts its classes.jar (and libs/*.jar) contents into target/classes (main AARs)
#    or target/test-classes (test AARs),
# 3. patches AAR res for aapt v1 and runs aapt v1 once over the app res + every AAR's
#    res -> app R.java + R.txt + target/app.ap_ (resources.arsc + binary manifest),
# 4. writes one R.java per library package from its R.txt with the app's final ids.
# Args: BASEDIR TARGET [JETIFIER_CLASSPATH]
set -euo pipefail
BASEDIR="${1:?basedir}"
TARGET="${2:?build dir}"
JETIFIER_CP="${3:-}"   # class path of jetifier-processor and its deps (from exec-maven-plugin)
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"

UNPACK="$TARGET/aar-unpacked"
GEN="$TARGET/generated-sources/aapt"
ASSETS="$TARGET/merged-assets"
rm -rf "$UNPACK" "$GEN" "$ASSETS"
mkdir -p "$UNPACK" "$GEN" "$ASSETS" "$TARGET/classes" "$TARGET/test-classes"

res_args=()
# AAR res/ is written for aapt2; patch what aapt v1 rejects (in the unpacked copy).
fix_res() {
  local f
  for f in "$1"/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr (format="[^"]*" )?name="(android:[^"]*)"( format="[^"]*")?#<attr name="\2"#g' \
      -e '/<attr name="android:lStar"\/>/d' \
      "$f"
  done
  # aapt v1 does not create ids on forward references (@id/x used before any @+id/x)
  for f in "$1"/*/*.xml; do
    case "$f" in */values*/*) continue ;; esac
    grep -q '"@id/' "$f" && sed -i 's#"@id/#"@+id/#g' "$f"
  done
  return 0
}
pkgs=()
rtxts=()
unpack_set() { # $1 = dir with .aar files, $2 = class output dir, $3 = take resources (1/0)
  local dir="$1" out="$2" takeres="$3" aar name d pkg j refs
  [ -d "$dir" ] || return 0
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d="$UNPACK/$name"
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    # Jetifier: a non-androidx AAR whose classes still use the old support library
    # (e.g. SmartRefreshLayout kernel 2.0.5 -> android.support.v4.view.NestedScrollingParent)
    # is rewritten to androidx, like Gradle's android.enableJetifier=true.
    case "$name" in androidx.*) ;; *)
      refs=0
      [ -f "$d/classes.jar" ] && refs=$(unzip -p "$d/classes.jar" '*.class' | grep -ac 'android/support/' || true)
      if [ "$refs" != 0 ]; then
        [ -n "$JETIFIER_CP" ] || { echo "jetifier class path missing for $name" >&2; exit 1; }
        echo "jetifying $name"
        java -cp "$JETIFIER_CP" "$BASEDIR/tools/Jetify.java" "$aar" "$UNPACK/$name.jetified.aar"
        rm -rf "$d" && mkdir -p "$d"
        unzip -q -o "$UNPACK/$name.jetified.aar" -d "$d"
      fi ;;
    esac
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -d "$out"
    done
    [ "$takeres" = 1 ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      fix_res "$d/res"
      res_args+=(-S "$d/res")
    fi
    if [ -d "$d/assets" ]; then
      cp -r "$d/assets/." "$ASSETS/"
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ -f "$d/R.txt" ]; then
      pkgs+=("$pkg"); rtxts+=("$d/R.txt")
    fi
  done
}
unpack_set "$TARGET/aars" "$TARGET/classes" 1
unpack_set "$TARGET/test-aars" "$TARGET/test-classes" 0

[ -d "$BASEDIR/src/main/assets" ] && cp -r "$BASEDIR/src/main/assets/." "$ASSETS/"

echo "aapt: ${#pkgs[@]} library packages, $(( ${#res_args[@]} / 2 )) library res dirs"
SYM="$TARGET/aapt-symbols"
rm -rf "$SYM" && mkdir -p "$SYM"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" \
  -A "$ASSETS" \
  -J "$GEN" --extra-packages com.evletor.sdk \
  --output-text-symbols "$SYM" \
  -F "$TARGET/app.ap_"
set +x
# One R class per library package, like AGP: the symbols the AAR's R.txt lists,
# with the final ids from the app's symbol table (aapt --extra-packages would instead
# copy the full app R into every package: ~120 MB of R.java, ~20 s of javac).
for i in "${!pkgs[@]}"; do
  pkg="${pkgs[$i]}"
  [ "$pkg" = com.fenvorix.xiuyan ] && continue
  out="$GEN/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  # several AARs may share a package: merge their R.txt
  if [ -f "$out.txt" ]; then cat "${rtxts[$i]}" >> "$out.txt"; else cp "${rtxts[$i]}" "$out.txt"; fi
done
for txt in $(find "$GEN" -name R.java.txt); do
  out="${txt%.txt}"
  pkg=$(dirname "${out#$GEN/}" | tr / .)
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; kind[k] = $1; next }
    { k = $2 " " $3
      if (!(k in val)) { a = $3; sub(/_android_lStar$/, "_lStar", a); if (($2 " " a) in val) { val[k] = val[$2 " " a]; kind[k] = kind[$2 " " a] } }
      if ((k in val) && !(k in done)) {
        done[k] = 1
        body[$2] = body[$2] "    public static final " kind[k] " " $3 " = " val[k] ";\n"
      } }
    END {
      printf "/* generated from the AAR R.txt and the app symbol table */\npackage %s;\n\npublic final class R {\n", pkg
      for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
      print "}"
    }' "$SYM/R.txt" "$txt" > "$out"
  rm "$txt"
done
echo "generated $(find "$GEN" -name R.java | wc -l) R classes"

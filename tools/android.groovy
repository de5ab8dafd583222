// Build step for the Android parts that Maven does not know (run by gmavenplus in generate-sources):
// 1. unpacks each AAR, puts its classes.jar (and libs/*.jar) on the class path in place of the AAR;
// 2. compiles the app's resources with the AARs' ones through Debian's aapt into a resources apk;
// 3. writes the R classes of the app, of com.melnefen.cvaar and of each AAR package with the app's ids;
// 4. writes Robolectric's test_config.properties, which points it at the apk and the manifest.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def appPackage = 'com.pellavia.www.company.nanfeng'
def ownPackages = [appPackage, 'com.melnefen.cvaar']
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def base = project.basedir
def target = new File(project.build.directory)
def main = new File(base, '001_com/src/main')
def manifest = new File(main, 'AndroidManifest.xml')

def run = { List cmd ->
    def p = cmd.collect { it.toString() }.execute()
    def out = new StringBuilder(), err = new StringBuilder()
    p.waitForProcessOutput(out, err)
    if (p.exitValue() != 0) throw new RuntimeException("${cmd[0]} failed:\n$out\n$err")
}

// 1. AARs
def aarRoot = new File(target, 'aar')
def libs = []   // [package, res dir or null, R.txt or null]
def artifacts = new LinkedHashSet()
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.extension = 'jar'
jarHandler.language = 'java'
project.artifacts.each { a ->
    if (a.type != 'aar') { artifacts << a; return }
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!new File(dir, '.unpacked').exists()) {
        dir.mkdirs()
        run(['unzip', '-q', '-o', a.file, '-d', dir])
        // aapt v1 reads neither <id name=".."/> nor a format on an android: attr inside a styleable
        if (new File(dir, 'res').exists()) new File(dir, 'res').eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                def t = f.getText('UTF-8')
                def n = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                        .replaceAll(/<id name="([^"]+)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                        .replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                        .replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                if (n != t) f.setText(n, 'UTF-8')
            }
        }
        new File(dir, '.unpacked').text = ''
    }
    def jars = [new File(dir, 'classes.jar')]
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { jars << it }
    jars.eachWithIndex { j, i ->
        if (!j.exists()) return
        def na = new DefaultArtifact(a.groupId, i ? "${a.artifactId}-lib$i" : a.artifactId, a.version,
                a.scope, 'jar', null, jarHandler)
        na.file = j
        artifacts << na
    }
    def m = new File(dir, 'AndroidManifest.xml')
    def pkg = m.exists() ? (m.text =~ /package="([^"]+)"/).with { it.find() ? it.group(1) : null } : null
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    if (pkg) libs << [pkg, res.exists() ? res : null, rtxt.exists() ? rtxt : null]
}
project.setResolvedArtifacts(artifacts)
target.mkdirs()
new File(target, 'classpath.txt').text = artifacts.findAll { it.file }.collect { it.file.absolutePath }.join(':')

// 2. aapt: a tiny "android" package gives attr lStar (API 31) its real id, which framework-res (API 29) lacks
def shim = new File(target, 'aapt/shim')
def shimApk = new File(target, 'aapt/shim.apk')
if (!shimApk.exists()) {
    new File(shim, 'res/values').mkdirs()
    new File(shim, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>'
    new File(shim, 'res/values/attrs.xml').text = '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>'
    run(['aapt', 'package', '-f', '-x', '-M', new File(shim, 'AndroidManifest.xml'), '-S', new File(shim, 'res'),
         '-I', frameworkRes, '-F', shimApk])
}
def rDir = new File(target, 'generated-sources/r')
def symbols = new File(target, 'aapt/symbols')
def javaOut = new File(target, 'aapt/java')
[rDir, symbols, javaOut].each { it.deleteDir(); it.mkdirs() }
def apk = new File(target, 'resources.ap_')
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', frameworkRes, '-I', shimApk]
if (new File(main, 'res').exists()) cmd += ['-S', new File(main, 'res')]
libs.each { if (it[1]) cmd += ['-S', it[1]] }
if (new File(main, 'assets').exists()) cmd += ['-A', new File(main, 'assets')]
cmd += ['-J', javaOut, '--output-text-symbols', symbols, '-F', apk]
run(cmd)

// 3. R classes from the app's R.txt: every package gets the app's final ids
def ids = [:]      // "type name" -> [javaType, value]
new File(symbols, 'R.txt').eachLine { line ->
    def m = line =~ /^(int\[\]|int) (\w+) (\w+) (.*)$/
    if (m.find()) ids["${m.group(2)} ${m.group(3)}"] = [m.group(1), m.group(4)]
}
def writeR = { String pkg, Collection keys ->
    def byType = new TreeMap<String, List>()
    keys.each { k -> def (t, n) = k.split(' '); if (ids[k]) byType.computeIfAbsent(t) { [] } << n }
    def sb = new StringBuilder("/* Generated by tools/android.groovy from aapt's R.txt. */\npackage $pkg;\n\npublic final class R {\n")
    byType.each { t, names ->
        sb << "  public static final class $t {\n"
        names.unique().each { n ->
            def (jt, v) = ids["$t $n"]
            sb << "    public static final $jt $n = ${jt == 'int[]' ? v.replace('{', '{').replace('}', '}') : v};\n"
        }
        sb << "  }\n"
    }
    sb << "}\n"
    def f = new File(rDir, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.text = sb.toString()
}
ownPackages.each { writeR(it, ids.keySet()) }
libs.each { l ->
    if (!l[2] || ownPackages.contains(l[0])) return
    def keys = []
    l[2].eachLine { line -> def m = line =~ /^(int\[\]|int) (\w+) (\w+) /; if (m.find()) keys << "${m.group(2)} ${m.group(3)}" }
    if (new File(rDir, l[0].replace('.', '/') + '/R.java').exists()) {   // two AARs may share a package
        return
    }
    writeR(l[0], keys)
}

// 4. Robolectric's config
def cfg = new File(target, 'generated-test-resources/com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_merged_manifest=${manifest.absolutePath}\nandroid_resource_apk=${apk.absolutePath}\nandroid_custom_package=$appPackage\n"

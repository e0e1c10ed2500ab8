// Build step for the Android parts Maven does not know: unpacks each AAR dependency, puts its classes on the
// class path (test-scope AARs on the test class path), runs Debian's aapt over the app's res and every AAR's res,
// adds the generated R and stubs/ as source roots and writes Robolectric's test_config.properties.
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def classes = new File(project.build.outputDirectory)
def testClasses = new File(project.build.testOutputDirectory)
def aarRoot = new File(target, 'aar')
def rDir = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def manifest = new File(base, 'src/main/AndroidManifest.xml')

def unzip = { File zip, File dest, Closure accept ->
    def z = new ZipFile(zip)
    try {
        z.entries().each { e ->
            if (!accept(e.name)) return
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            z.getInputStream(e).withStream { ins -> out.withOutputStream { it << ins } }
        }
    } finally { z.close() }
}

def resDirs = []
// own library packages whose R the code names (com.jaltato.l.R.string.app_name, com.youth.banner.R.styleable.Banner)
def packages = ['com.jaltato.l', 'com.youth.banner']
project.artifacts.findAll { it.type == 'aar' }.sort { it.groupId + ':' + it.artifactId }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.exists() || stamp.text != a.file.path) {
        dir.deleteDir()
        unzip(a.file, dir) { true }
        stamp.text = a.file.path
    }
    def into = a.scope == 'test' ? testClasses : classes
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
    jars.findAll { it.exists() }.each { unzip(it, into) { n -> !n.startsWith('META-INF/') || n.startsWith('META-INF/services/') } }
    if (a.scope == 'test') return
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0) {
        def pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
        if (pkg && !packages.contains(pkg)) packages << pkg
    }
}

rDir.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest.path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', rDir.path, '-F', apk.path, '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
if (packages) cmd += ['--extra-packages', packages.join(':')]
def proc = cmd.execute()
def err = new StringBuilder()
proc.consumeProcessOutput(System.out, err)
if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)

// the repo holds its own com.bf.get.future.Manifest
new File(rDir, 'com/bf/get/future/Manifest.java').delete()
project.addCompileSourceRoot(rDir.path)
// stubs/<library>/ are source roots of their own
new File(base, 'stubs').listFiles()?.findAll { it.isDirectory() }?.sort()?.each { project.addCompileSourceRoot(it.path) }

def config = new File(testClasses, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.path}\nandroid_resource_apk=${apk.path}\nandroid_custom_package=com.bf.get.future\n"

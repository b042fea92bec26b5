/*
 * Rewrites compiled entry-point classes in place so that they extend their generated Hilt_ class.
 * main walks the classes directory and uses isEntryPoint to keep only classes carrying one of the
 * two annotation descriptors. It derives the Hilt_ name from each class's own internal name, and
 * skips a class that already extends it or whose Hilt_ class file is absent. Each kept class is
 * streamed through an ASM visitor chain into a ClassWriter that swaps the superclass, the generic
 * signature (via newSignature) and every INVOKESPECIAL owner equal to the old superclass, then the
 * bytes overwrite the same file.
 */
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.signature.SignatureReader;
import org.objectweb.asm.signature.SignatureVisitor;
import org.objectweb.asm.signature.SignatureWriter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Does after compiling what the Hilt Gradle plugin does: each class annotated
 * {@code @AndroidEntryPoint} or {@code @HiltAndroidApp} gets its generated {@code Hilt_X} as
 * superclass, and its INVOKESPECIAL calls to the old superclass (constructors and super calls)
 * go to {@code Hilt_X}. A class whose {@code Hilt_X} is missing is left as it is, with a warning.
 *
 * Args: <classes dir>
 */
public class HiltRewrite {
    /**
     * Descriptors in the form ASM passes to visitAnnotation, compared by exact string equality.
     */
    static final String ENTRY_POINT = "Ldagger/hilt/android/AndroidEntryPoint;";
    static final String APP = "Ldagger/hilt/android/HiltAndroidApp;";

    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: HiltRewrite <classes dir>");
            // Exit code 2 signals a usage error; with anything other than exactly one argument, no
            // file is read.
            System.exit(2);
        }
        Path root = Paths.get(args[0]);
        List<Path> files;
        // Files.walk recurses into every package directory, and try-with-resources closes the
        // stream; collecting into a list first means every rewrite happens after the walk is
        // closed.
        try (Stream<Path> s = Files.walk(root)) {
            files = s.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        int count = 0;
        for (Path file : files) {
            byte[] bytes = Files.readAllBytes(file);
            ClassReader reader = new ClassReader(bytes);
            String name = reader.getClassName();
            String oldSuper = reader.getSuperName();
            // Classes with neither annotation are skipped and not counted.
            if (!isEntryPoint(reader)) {
                continue;
            }
            // For a/b/Main the last slash precedes Main, giving a/b/Hilt_Main; for a class in the
            // default package slash is -1, so the prefix is empty and the result is Hilt_Main.
            int slash = name.lastIndexOf('/');
            // Hilt names the class of a nested Outer.Inner Hilt_Outer_Inner, in the same package.
            String newSuper = name.substring(0, slash + 1) + "Hilt_" + name.substring(slash + 1).replace('$', '_');
            // A class already compiled against its Hilt_ superclass is skipped, so a second run
            // over the same directory rewrites nothing.
            if (newSuper.equals(oldSuper)) {
                continue;
            }
            // The Hilt_ class is looked up as a file under the same root, so it must have been
            // compiled into this directory; otherwise the class keeps its old superclass and the
            // run goes on.
            if (!Files.exists(root.resolve(newSuper + ".class"))) {
                System.out.println("HiltRewrite: warning: " + newSuper + " not found, " + name + " left as is");
                continue;
            }
            // Passing the reader seeds the writer with the original constant pool; COMPUTE_MAXS
            // recomputes max stack and locals, which the injected onReceive prologue needs because
            // it pushes three values.
            ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
            reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
                @Override
                public void visit(int version, int access, String n, String signature, String superName,
                        String[] interfaces) {
                    // Only the superclass and the signature change; version, access, name and
                    // interfaces pass through.
                    super.visit(version, access, n, newSignature(signature, newSuper), newSuper, interfaces);
                }

                @Override
                public MethodVisitor visitMethod(int access, String n, String desc, String signature,
                        String[] exceptions) {
                    // Computed once per method: only the exact onReceive(Context, Intent) of a
                    // class whose old superclass is BroadcastReceiver gets the injected call.
                    boolean receive = oldSuper.equals("android/content/BroadcastReceiver") && n.equals("onReceive")
                            && desc.equals("(Landroid/content/Context;Landroid/content/Intent;)V");
                    return new MethodVisitor(Opcodes.ASM9, super.visitMethod(access, n, desc, signature, exceptions)) {
                        @Override
                        public void visitCode() {
                            super.visitCode();
                            // visitCode fires only for methods with a body, so the injected
                            // instructions come before the method's first original instruction.
                            if (receive) {
                                // a receiver's abstract onReceive has no super call in source: Hilt_X.onReceive injects
                                super.visitVarInsn(Opcodes.ALOAD, 0);
                                super.visitVarInsn(Opcodes.ALOAD, 1);
                                super.visitVarInsn(Opcodes.ALOAD, 2);
                                // Emitted through super rather than this visitor, so the call
                                // bypasses the owner rewrite below and targets newSuper directly.
                                super.visitMethodInsn(Opcodes.INVOKESPECIAL, newSuper, n, desc, false);
                            }
                        }

                        @Override
                        public void visitMethodInsn(int opcode, String owner, String mName, String mDesc,
                                boolean itf) {
                            // Only INVOKESPECIAL with the old superclass as owner is redirected,
                            // which covers the super(...) constructor call and super.method()
                            // calls; other opcodes and owners stay as written. Example:
                            // invokespecial android/app/Activity.<init>()V in a class whose old
                            // superclass is Activity becomes invokespecial
                            // a/b/Hilt_Main.<init>()V.
                            if (opcode == Opcodes.INVOKESPECIAL && owner.equals(oldSuper)) {
                                owner = newSuper;
                            }
                            super.visitMethodInsn(opcode, owner, mName, mDesc, itf);
                        }
                    };
                }
            }, 0);
            // The rewritten bytes replace the original file in place, and count tallies only
            // classes actually rewritten.
            Files.write(file, writer.toByteArray());
            count++;
        }
        System.out.println("HiltRewrite: " + count + " classes now extend their Hilt_ class");
    }

    static boolean isEntryPoint(ClassReader reader) {
        // A one-element array lets the anonymous visitor set the result. Skipping code, debug info
        // and frames is enough because only class-level annotations are read, whether visible or
        // invisible at runtime.
        boolean[] found = {false};
        reader.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String desc, boolean visible) {
                if (desc.equals(ENTRY_POINT) || desc.equals(APP)) {
                    found[0] = true;
                }
                // Returning null skips the annotation's values, since only its descriptor matters.
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return found[0];
    }

    /** The generic signature with its superclass replaced by the (non-generic) Hilt_ class. */
    static String newSignature(String signature, String newSuper) {
        // A class without generic information has a null signature, which visit accepts unchanged.
        if (signature == null) {
            return null;
        }
        SignatureWriter w = new SignatureWriter();
        // Type parameters, their bounds and interfaces are forwarded unchanged, so
        // <T:Ljava/lang/Object;>La/b/Base<TT;>; becomes <T:Ljava/lang/Object;>La/b/Hilt_Main;.
        new SignatureReader(signature).accept(new SignatureVisitor(Opcodes.ASM9) {
            @Override
            public void visitFormalTypeParameter(String name) {
                w.visitFormalTypeParameter(name);
            }

            @Override
            public SignatureVisitor visitClassBound() {
                return w.visitClassBound();
            }

            @Override
            public SignatureVisitor visitInterfaceBound() {
                return w.visitInterfaceBound();
            }

            @Override
            public SignatureVisitor visitSuperclass() {
                SignatureVisitor s = w.visitSuperclass();
                s.visitClassType(newSuper);
                s.visitEnd();
                // The reader then visits the original superclass type into this no-op visitor,
                // which drops it along with any type arguments it carried.
                return new SignatureVisitor(Opcodes.ASM9) {};
            }

            @Override
            public SignatureVisitor visitInterface() {
                return w.visitInterface();
            }
        });
        return w.toString();
    }
}
